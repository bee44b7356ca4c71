package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.toWeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class SyncTimeMessageAction(
    val outer: CloseOrderLambda,
    val maximumOutOfSyncTime: Ref.IntRef
) {
    fun run() {
        // The message shows the allowed out-of-sync time, read from the shared ref when the dialog
        // is built.
        outer.outer.outer.outer.outer.viewUtils.showMessage(outer.outer.outer.outer.outer.context.getString(R.string.invalid_sync_time_msg, maximumOutOfSyncTime.element),
            outer.outer.outer.outer.outer.context.getString(R.string.generic_alert_title),
            DialogInterface.OnClickListener { dialog, which ->
                outer.outer.outer.outer.outer.disableFields()

                // The fragment is read once; if it is gone, nothing is launched and the fields
                // stay disabled.
                val cachedFragment = outer.outer.outer.outer.outer.weakFragment.get()

                cachedFragment?.lifecycleScope?.launch(
                    Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(outer.outer.outer.outer.outer.context.toWeakReference())
                ) {
                    // The client passed here comes from a different level of the outer chain than
                    // the view used everywhere else.
                    outer.outer.outer.outer.outer.onSentButtonClickAsync(outer.outer.outer.client)
                }?.invokeOnCompletion {
                    // Re-enable the form only when sending failed
                    if (it != null) {
                        outer.outer.outer.outer.outer.enableFields()
                    }
                }
            })
    }
}
