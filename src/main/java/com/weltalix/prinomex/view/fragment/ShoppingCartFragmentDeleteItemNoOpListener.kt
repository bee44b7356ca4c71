/*
 * Dialog click listener whose click does nothing; one shared instance serves all callers.
 */
package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface

object ShoppingCartFragmentDeleteItemNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
