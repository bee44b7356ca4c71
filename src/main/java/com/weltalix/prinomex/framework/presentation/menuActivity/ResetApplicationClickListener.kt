/*
 * Ends the whole process with status 1 on any dialog button click.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import android.content.DialogInterface

object ResetApplicationClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        System.exit(1)
    }
}
