/*
 * Dialog button listener that re-enables the close-order view's input fields when clicked.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.content.DialogInterface

class EnableFieldsClickListener(private val block: OnSentButtonClickAsyncBlock) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        block.view.enableFields()
    }
}
