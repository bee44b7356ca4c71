/*
 * Starts editing an order. If another order is already selected, the fragment first asks for
 * confirmation, and editing runs only from the dialog's listener. Otherwise editing runs at once.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import android.content.DialogInterface
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress

class EditOrderAction(private val fragment: OrderListFragment): Function1<Order, Unit> {
    override fun invoke(order: Order) {
        if (OrderInProgress.selectedOrder != null) {
            fragment.viewUtils.showConfirmation(
                R.string.order_editing_with_current_order,
                R.string.generic_alert_title,
                DialogInterface.OnClickListener { dialog, which ->
                    fragment.saveOrderEditingAndRedirect(order)
                },
                null
            )
        } else {
            // No order is selected, so nothing is asked and the fragment saves and redirects
            // straight away.
            fragment.saveOrderEditingAndRedirect(order)
        }
    }
}
