/*
 * Gives an order's date string, the secondary sort key for client orders.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import com.weltalix.prinomex.model.Order

internal object OrderDateSelector : (Order) -> String {
    override fun invoke(order: Order): String = order.orderDate
}
