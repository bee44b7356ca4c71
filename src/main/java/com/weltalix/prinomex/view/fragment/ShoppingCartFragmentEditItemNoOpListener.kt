/*
 * Dialog click listener that ignores the click; onEditItem passes it as the cancel action.
 */
package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface

object ShoppingCartFragmentEditItemNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
