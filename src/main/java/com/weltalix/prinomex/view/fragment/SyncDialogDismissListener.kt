/*
 * Reacts to the sync dialog closing. If the user cancelled it, the running sync job is stopped.
 * Otherwise a completion message is shown, and its button navigates to the main activity with the
 * company selection screen as the argument.
 */
package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.OnDismissSyncDialogListener

class SyncDialogDismissListener(val fragment: ConfigurationsFragment) :
    OnDismissSyncDialogListener() {
    override fun dismissed(vararg params: Any) {
        // Comparing with == true treats a missing dialog or a null canceled flag as completion,
        // not cancellation.
        if (fragment.syncDialog?.canceled == true) {
            fragment.syncJob.cancel()
        } else {
            fragment.viewUtils.showMessage(
                R.string.sync_background_service_completed,
                R.string.success_dialog_title,
                DialogInterface.OnClickListener { _, _ ->
                    fragment.activity?.runOnUiThread {
                        // Navigation runs on the UI thread. Any exception from it is only printed,
                        // so the message still closes normally.
                        try {
                            fragment.findNavController().navigate(
                                ConfigurationsFragmentDirections
                                    .actionConfigurationsFragmentToMainActivity(
                                        R.id.companySelectionFragment
                                    )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }

    }


}
