/*
 * Fills the unfiltered client list and then the unfiltered order list strictly in turn, because
 * each async call is awaited at once.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun OrderListFragment.initData() {
    coroutineScope {
        val fillUnfilteredClientListDeferred = async { fillUnfilteredClientList() }
        fillUnfilteredClientListDeferred.await()
        val fillUnfilteredOrdersListDeferred = async { fillUnfilteredOrdersList() }
        fillUnfilteredOrdersListDeferred.await()
    }

    // This runs only after coroutineScope returns, so both lists are filled.
    allFilter()
}
