/*
 * When the sync loading dialog is dismissed, stops the sync only if the fragment's sync dialog
 * exists and is marked canceled, then hides the progress bar.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.syncLoadingDialog.SyncLoadingDialog

internal class LoginFragmentCreateSyncDialogListener(
    private val syncLoadingDialog: SyncLoadingDialog,
    private val fragment: LoginFragment
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        // A missing sync dialog, or one that is not canceled, leaves the sync running.
        fragment.syncDialog?.takeIf { it.canceled }?.let {
            fragment.stopSync()
        }
        // The safe call skips hiding when the view has no such progress bar.
        syncLoadingDialog.findViewById<ProgressBar>(R.id.progressBar)?.setVisibility(View.GONE)
    }
}
