/*
 * Handles the order-closed dialog button: it refreshes the cart's bottom view data, then posts
 * OrderClosedActivityFinisher to the UI thread.
 */
package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface

internal class OrderClosedDialogClickListener(
    private val fragment: ShoppingCartFragment
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.refreshCloseBottomViewData()
        fragment.activity?.runOnUiThread(OrderClosedActivityFinisher(fragment))
    }
}
