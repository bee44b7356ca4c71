/*
 * Builds the sync progress dialog once and keeps it in the fragment's syncDialog, so later calls
 * reuse it. When the dialog is dismissed after a cancel, the sync is stopped. The progress bar is
 * hidden on every dismissal.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import android.view.View
import android.widget.ProgressBar

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.syncLoadingDialog.SyncLoadingDialog
import com.weltalix.prinomex.utils.extensions.safeRun

import java.lang.ref.WeakReference

internal fun CompanySelectionFragment.createSyncDialog() {
    if (syncDialog == null) {
        // The dialog stays null when the fragment has no activity, because requireContext would
        // throw in that case.
        syncDialog = if (WeakReference(this.activity).get() != null) {
            SyncLoadingDialog(requireContext()).apply {
                setOnDismissListener {
                    safeRun {
                        syncDialog?.apply {
                            if (canceled)
                                stopSync()
                        }
                        findViewById<ProgressBar>(R.id.progressBar)
                            ?.let { progressBar -> progressBar.visibility = View.GONE }
                    }
                }
            }
        } else null
    }
}
