package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface

/**
 * Shared listener for dialog buttons that should only dismiss the dialog.
 */
object ConfigurationsFragmentNoOpDialogListener : DialogInterface.OnClickListener {

    override fun onClick(p0: DialogInterface?, p1: Int) {
        //used to show buttons that actually does nothing:
    }

}
