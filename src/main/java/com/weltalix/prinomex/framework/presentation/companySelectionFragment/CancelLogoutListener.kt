/*
 * Does nothing when cancel is pressed on the logout confirmation, so the user stays logged in.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import android.content.DialogInterface

internal object CancelLogoutListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
