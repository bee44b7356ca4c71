/*
 * Handles a request to edit an order. If an order is already selected as in progress, the user
 * must confirm before saveOrderEditingAndRedirect runs. Otherwise it is called at once.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.content.DialogInterface

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderInProgress

internal class EditOrderLambda(val fragment: OrderListFragment) : (Order) -> Unit {
    override fun invoke(order: Order) {
        if (OrderInProgress.selectedOrder != null) {
            fragment.viewUtils.showConfirmation(
                R.string.order_editing_with_current_order, R.string.generic_alert_title,
                DialogInterface.OnClickListener { _, _ -> fragment.saveOrderEditingAndRedirect(order) },
                null
            )
        } else {
            fragment.saveOrderEditingAndRedirect(order)
        }
    }
}
