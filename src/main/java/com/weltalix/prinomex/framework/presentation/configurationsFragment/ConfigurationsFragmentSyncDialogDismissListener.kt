/*
 * Handles dismissal of the sync dialog: a cancelled dialog stops both the coroutine job and the
 * sync, while any other dismissal shows a success message whose button navigates to company
 * selection in the main activity.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConfigurationsFragmentSyncDialogDismissListener(
    private val fragment: ConfigurationsFragment
) : DialogInterface.OnDismissListener {
    override fun onDismiss(it: DialogInterface) {
        val dialog = fragment.syncDialog
        // A null syncDialog is treated as not cancelled and takes the success branch.
        if (dialog != null && dialog.canceled) {
            fragment.syncJob.cancel()
            fragment.fullSyncUtils.cancelSync()
        } else {
            // After the sync finishes, go back to company selection
            fragment.viewUtils.showMessage(
                R.string.sync_background_service_completed,
                R.string.success_dialog_title,
                DialogInterface.OnClickListener { _, _ ->
                    fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        fragment.findNavController().navigate(
                            ConfigurationsFragmentDirections.actionConfigurationsFragmentToMainActivity(R.id.companySelectionFragment)
                        )
                    }
                }
            )
        }
    }
}
