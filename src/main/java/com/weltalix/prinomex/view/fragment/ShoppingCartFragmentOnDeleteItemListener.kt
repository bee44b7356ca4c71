package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface

/**
 * Used as the negative button of the delete dialog.
 */
internal object ShoppingCartFragmentOnDeleteItemListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Closes the dialog without any further action
    }
}
