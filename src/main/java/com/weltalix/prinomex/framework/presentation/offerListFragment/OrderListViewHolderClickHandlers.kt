/*
 * Callbacks for order list rows: list an order's items, or toggle a row's expansion by client id
 * and position.
 */
package com.weltalix.prinomex.framework.presentation.offerListFragment

import com.weltalix.prinomex.domain.model.Order

interface OrderListViewHolderClickHandlers {
    fun listOrderItems(order: Order)
    fun itemListToggleExpand(clientId: String, position: Int)
}
