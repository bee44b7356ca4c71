/*
 * Runs the product's markToNotifyAsync off the main thread, then flips the button label between
 * the notify_me and dont_notify_me strings on the main dispatcher.
 */
package com.weltalix.prinomex.view.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.markToNotifyAsync
import com.weltalix.prinomex.utils.DispatcherCompensation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotifyMeClickListener(private val binder: ProductInfoBinder, private val notifyMeBtn: MaterialButton) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The coroutine belongs to the dialog's lifecycle scope, so it is cancelled if the dialog
        // is destroyed before the update finishes.
        binder.loader.dialog.lifecycleScope.launch(Dispatchers.IO) {
            binder.product.markToNotifyAsync()
            withContext(DispatcherCompensation.mainDispatcher) {
                // The current label decides the next one: any text other than notify_me, including
                // a missing context, becomes notify_me.
                if (notifyMeBtn.text == binder.loader.dialog.context?.getString(R.string.notify_me))
                    notifyMeBtn.text = binder.loader.dialog.context?.getString(R.string.dont_notify_me)
                else
                    notifyMeBtn.text = binder.loader.dialog.context?.getString(R.string.notify_me)
            }
        }
    }
}
