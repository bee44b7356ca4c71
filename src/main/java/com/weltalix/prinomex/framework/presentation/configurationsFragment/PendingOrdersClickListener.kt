/*
 * Sends pending orders when the presenter reports any, and otherwise tells the user there are
 * none.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PendingOrdersClickListener(private val fragment: ConfigurationsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Counting and sending run on the IO dispatcher, and only the message switches to the main
        // thread. Failures go to the shared exception handler rather than crashing the app.
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val presenter = fragment.presenter
            val pendingOrdersCount = presenter.getPendingOrderAmountAsync()
            // Only an exact zero shows the message; any other count starts sending.
            if (pendingOrdersCount == 0) {
                withContext(Dispatchers.Main) {
                    fragment.viewUtils.showMessage(R.string.no_pending_orders_msg, R.string.generic_information_title)
                }
            } else {
                presenter.sendPendingOrdersAsync()
            }
        }
    }

}
