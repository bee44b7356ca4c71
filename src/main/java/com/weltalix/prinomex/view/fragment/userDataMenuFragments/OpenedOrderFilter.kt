/*
 * A predicate that keeps only orders whose situation type equals the OPENED status type.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.model.Order

internal object OpenedOrderFilter : (Order) -> Boolean {
    override fun invoke(it: Order): Boolean {
        return it.orderSituationType == OrderStatusType.OPENED.type
    }
}
