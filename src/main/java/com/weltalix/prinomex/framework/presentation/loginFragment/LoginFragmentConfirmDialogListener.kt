/*
 * Adapts a plain callback into a dialog click listener that runs the callback for whichever button
 * is pressed.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.content.DialogInterface

internal class LoginFragmentConfirmDialogListener(private val onAffirmativeClick: () -> Unit):
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onAffirmativeClick()
    }
}
