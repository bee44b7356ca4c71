/*
 * Runs a sync for the configurations screen. It asks the UI thread to show the loading dialog,
 * awaits syncUtils.syncAsync on the IO dispatcher, then posts the dialog's dismissal to the main
 * looper.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Handler
import android.os.Looper
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.view.dialog.SyncLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigurationsFragment.syncInBackground() {
    // If activity is null, no dialog is shown but the sync still runs. Off the UI thread the show
    // is queued, so it may happen after the sync has started.
    activity?.runOnUiThread {
        try {
            syncDialog?.let {
                it.show(
                    childFragmentManager.beginTransaction(),
                    SyncLoadingDialog::class.java.simpleName
                )
            }
        } catch (e: IllegalStateException) {
            // show commits a fragment transaction, which can throw IllegalStateException, for
            // example once state has been saved. The error is reported instead of crashing the
            // app.
            viewUtils.showMessageError(e)
            e.printStackTrace()
        }
    }

    withContext(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
        try {
            syncUtils.syncAsync().await()
        } finally {
            // Dismissal is posted to the main looper only after sync completes; if sync throws, it is
            // still posted.
            Handler(Looper.getMainLooper()).post { dismissSyncDialog() }
        }
    }
}
