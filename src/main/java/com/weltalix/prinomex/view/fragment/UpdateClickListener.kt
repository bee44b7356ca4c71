/*
 * Handles the update click. It shows a downloading dialog, then on the IO dispatcher asks the
 * presenter to update the app, using the text of the selected update_channel spinner item. Once
 * that coroutine ends, it dismisses the dialog on the UI thread.
 */
package com.weltalix.prinomex.view.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.view.dialog.DownloadingAppUpdateDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpdateClickListener(
    private val fragment: ConfigurationsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val downloadingAppUpdateDialog = DownloadingAppUpdateDialog()
        // If the fragment has no activity, this throws NullPointerException, so no coroutine is
        // launched.
        downloadingAppUpdateDialog.show(
            fragment.activity?.supportFragmentManager?.beginTransaction()
                ?: throw NullPointerException(),
            DownloadingAppUpdateDialog::class.java.simpleName
        )
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // With no context, the coroutine ends without updating, and the completion handler
            // still closes the dialog.
            fragment.context?.let { context ->
                fragment.presenter.updateAppAsync(
                    fragment.view!!.findViewById<AppCompatSpinner>(R.id.update_channel).selectedView.let { it as TextView }.text.toString(),
                    "1.0.0-rc26.9",
                    "",
                    context
                )
            }
        }.invokeOnCompletion {
            // invokeOnCompletion runs after normal completion, failure or cancellation. Errors
            // from dismiss are only printed.
            fragment.activity?.runOnUiThread {
                try { downloadingAppUpdateDialog.dismiss() } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
