/*
 * A dialog click handler that passes the activity two callbacks, one checking dagRadioButton and
 * one checking merchantRadioButton, then clears the flag that marks the company dialog as shown.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import android.content.DialogInterface
import android.widget.RadioButton
import com.weltalix.prinomex.R

class CheckCompanyClickListener(
    val activity: MenuActivity
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // checkCompany receives both lambdas. Neither lambda does anything but set one radio
        // button checked.
        activity.checkCompany(
            { activity.findViewById<RadioButton>(R.id.dagRadioButton).isChecked = true },
            { activity.findViewById<RadioButton>(R.id.merchantRadioButton).isChecked = true }
        )
        activity.isShowSelectCompanyDialog = false
    }
}
