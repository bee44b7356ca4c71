/*
 * Opens the edit dialog for a cart item. Subsidized items go straight to it. Otherwise the
 * suspending offer check decides whether the user must first confirm, with cancel doing nothing,
 * or whether the dialog opens at once.
 */
package com.weltalix.prinomex.view.fragment

import android.content.DialogInterface
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.activatedOfferAsync
import com.weltalix.prinomex.model.OrderItem

internal suspend fun ShoppingCartFragment.onEditItem(orderItem: OrderItem) {
    if (orderItem.subsidized) {
        showEditDialog(orderItem)
        return
    }
    if (orderItem.activatedOfferAsync()) {
        viewUtils.confirmDialog(
            R.string.generic_alert_title,
            R.string.delete_activator_product_msg,
            { _, _ -> showEditDialog(orderItem) },
            ShoppingCartFragmentEditItemNoOpListener,
        )
    } else {
        showEditDialog(orderItem)
    }
}
