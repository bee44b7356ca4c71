/*
 * Shows an invalid sync time alert that quotes the maximum out-of-sync value. Confirming the
 * dialog disables the form and runs view.onSentButtonClickAsync for the client in the background.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.toWeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.weltalix.prinomex.domain.model.Client
import kotlin.jvm.internal.Ref

internal class SyncTimeMessageAction(
    val view: CloseOrderBottomSheetView,
    val client: Client?,
    val maximumOutOfSyncTime: Ref.IntRef
) {
    fun run() {
        view.viewUtils.showMessage(view.context.getString(R.string.invalid_sync_time_msg, maximumOutOfSyncTime.element),
            view.context.getString(R.string.generic_alert_title),
            DialogInterface.OnClickListener { dialog, which ->
                view.disableFields()

                // Read once, so the launch and its completion hook use the same fragment; if it is
                // gone, nothing launches and the fields stay disabled.
                val cachedFragment = view.weakFragment.get()

                // The completion cause is non-null on failure or cancellation, so cancelling the
                // scope also re-enables the fields, while a null client completes normally and
                // leaves them disabled.
                cachedFragment?.lifecycleScope?.launch(
                    Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(view.context.toWeakReference())
                ) {
                    // Sending is skipped when no client is set.
                    client?.let { view.onSentButtonClickAsync(it) }
                }?.invokeOnCompletion {
                    // Re-enable the form only when sending failed
                    if (it != null) {
                        view.enableFields()
                    }
                }
            })
    }
}
