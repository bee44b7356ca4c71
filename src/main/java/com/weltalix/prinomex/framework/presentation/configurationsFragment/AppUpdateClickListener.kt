/*
 * Shows a download progress dialog over the fragment's activity, then runs the update from the
 * selected channel on the IO dispatcher within the fragment's lifecycle scope. When that job
 * completes, whether it succeeds, fails or is cancelled, a main-thread coroutine dismisses that
 * same dialog instance.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.downloadingAppUpdateDialog.DownloadingAppUpdateDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppUpdateClickListener(
    private val fragment: ConfigurationsFragment
) : View.OnClickListener {

    override fun onClick(it: View?) {
        val theDownloadingAppUpdateDialog = DownloadingAppUpdateDialog()
        // With no attached activity, no dialog is shown, but the update below still starts.
        fragment.activity?.apply {
            supportFragmentManager?.beginTransaction()?.also {
                theDownloadingAppUpdateDialog.show(it, DownloadingAppUpdateDialog::class.java.simpleName)
            }
        }
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler, block = { fragment.updateAppFromSelectedChannel() })
            .invokeOnCompletion {
                // Close the progress dialog once the update task ends, whatever the outcome
                fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    // Exceptions from dismiss are printed, not rethrown, so completion handling
                    // cannot fail.
                    try {
                        theDownloadingAppUpdateDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }
}
