/*
 * Dialog button listener that opens the close-order confirmation dialog when clicked, whichever
 * button triggered it.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.content.DialogInterface

class OpenConfirmationClickListener(private val block: OnSentButtonClickAsyncBlock) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        block.view.openConfirmationDialog()
    }
}
