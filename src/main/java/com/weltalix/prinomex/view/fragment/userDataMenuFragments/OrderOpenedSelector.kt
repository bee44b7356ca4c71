/*
 * Reports whether an order's situation is OPENED; as a sort key, false orders before true.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.model.Order

internal object OrderOpenedSelector : (Order) -> Boolean {

    override fun invoke(order: Order) = order.orderSituationType == OrderStatusType.OPENED.type
}
