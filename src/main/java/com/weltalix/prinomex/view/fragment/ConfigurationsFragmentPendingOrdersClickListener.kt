/*
 * On click, asks the presenter for the number of pending orders on the IO dispatcher. A count of
 * zero shows an information message on the main thread; any other count triggers sending.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigurationsFragmentPendingOrdersClickListener(

        private val fragment: ConfigurationsFragment

) : View.OnClickListener {

    override fun onClick(view: View?) {

        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {

            val pendingOrderAmount = fragment.presenter.getPendingOrderAmountAsync()

            // Any nonzero count, including a negative one, goes to sending, and nothing is shown
            // to the user on that path.
            if (pendingOrderAmount == 0) {

                Handler(Looper.getMainLooper()).post {

                    fragment.viewUtils.showMessage(

                            R.string.no_pending_orders_msg,

                            R.string.generic_information_title

                    )

                }

            } else {

                fragment.presenter.sendPendingOrdersAsync()

            }

        }

    }

}
