/*
 * Calls isRefreshing() with its default argument, then passes the selected client id to
 * setClientIdentificationValue.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

class FilterOrderListRefresh(private val fragment: OrderListFragment, private val selectedClientId: String) {
    suspend fun run() {
        fragment.isRefreshing()
        fragment.setClientIdentificationValue(selectedClientId)
    }
}
