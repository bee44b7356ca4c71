/*
 * Handles confirmation of a company switch. It leaves catalog sub-screens or the manual offer
 * screen, clears the company radio selection and then asks the activity to switch company. All of
 * this runs inside safeRun, and the dialog-shown flag is reset outside that block.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import android.content.DialogInterface
import androidx.navigation.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.extensions.safeRun

class ConfirmCompanyClickListener(
    val activity: MenuActivity
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        safeRun {
            when (activity.currentFragmentId) {
                // Pops back to the catalog group list with inclusive set to false, so the group
                // list stays on the stack.
                R.id.catalogSubGroupListFragment, R.id.catalogProductListFragment ->
                    activity.findNavController(R.id.root)
                        .popBackStack(R.id.catalogGroupListFragment, false)
                // Goes up one level. Any other current fragment leaves navigation unchanged.
                R.id.offerManualFragment ->
                    activity.findNavController(R.id.root).navigateUp()
            }
            // Unchecks every button in the group before the switch runs.
            activity.companySwitcherRadioGroup.clearCheck()
            activity.onSwitchCompany()
        }
        activity.isShowSelectCompanyDialog = false
    }
}
