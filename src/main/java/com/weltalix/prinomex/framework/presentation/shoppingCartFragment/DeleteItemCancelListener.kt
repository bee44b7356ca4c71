/*
 * Supplies a dialog button listener whose click is ignored, taking no action.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.content.DialogInterface

internal object DeleteItemCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
