/*
 * Reacts to the outcome of syncing pending orders on a LoginFragment, hiding the loading dialog
 * first in either case. A null throwable counts as success and starts the sync at once. On an
 * error it shows a non-cancellable confirmation dialog: the positive button starts the sync anyway
 * and the negative button does nothing.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.content.DialogInterface
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.M)
internal class PendingOrderSyncResultHandler(private val fragment: LoginFragment) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        fragment.hideSyncPendingOrdersLoadingDialog()
        if (it == null) {
            fragment.startSync()
        } else {
            // The dialog is shown on the main dispatcher inside the fragment's lifecycle scope, so
            // the coroutine ends with the fragment.
            fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                fragment.viewUtils.confirmDialog(
                    R.string.generic_error_title,
                    R.string.override_pending_orders_msg,
                    DialogInterface.OnClickListener { _, _ -> fragment.startSync() },
                    DialogInterface.OnClickListener { _, _ -> /* Nothing */ },
                    cancellable = false)
            }
        }
    }
}
