/*
 * Runs the database export through the presenter off the main thread when clicked, then reports
 * success or failure in a message dialog shown on the UI thread.
 */
package com.weltalix.prinomex.view.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExportDatabaseClickListener(val fragment: ConfigurationsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The lifecycle scope cancels the export coroutine along with the fragment, and the IO
        // dispatcher keeps the export call off the main thread.
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.getExceptionHandler()) {
            // activity!! throws if the fragment is detached when this runs, and the exception
            // handler added at launch then receives it.
            if (fragment.presenter.exportDatabase(fragment.activity!!)) {
                // Dialogs must be shown on the UI thread. If the activity is gone, no message
                // appears.
                fragment.activity?.runOnUiThread {
                    fragment.viewUtils.showMessage(
                        R.string.export_db_success_msg,
                        R.string.success_dialog_title
                    )
                }
            } else fragment.activity?.runOnUiThread {
                fragment.viewUtils.showMessage(
                    R.string.export_db_error_msg,
                    R.string.generic_error_title
                )
            }
        }
    }
}
