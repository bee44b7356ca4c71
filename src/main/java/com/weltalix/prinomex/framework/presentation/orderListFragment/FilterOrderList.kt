/*
 * Builds the list for a selected client. The refresh step runs on Main first, the lists are built
 * on the caller's dispatcher, and FilterOrderListPresentation gets both lists on Main. At most one
 * list is filled: orders when a client is checked or the list is toggled, clients otherwise.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OrderListFragment.filterOrderList(selectedClientId: String) {
    withContext(Dispatchers.Main) {
        FilterOrderListRefresh(this@filterOrderList, selectedClientId).run()
    }
    val orderListReadyForPresentation = ArrayList<OrderPresentation>()
    val filteredClientList = ArrayList<Client>()
    when {
        // This branch and the toggle branch do the same work. When both flags are true, this one
        // is taken first.
        isCheckedClientSelected -> {
            if (allOrdersPresentationMutableSetOf.isNotEmpty()) {
                // Cached orders are reused only if the set holds at least one order for this
                // client. For example, if the set holds orders for clients A and B, selecting "A"
                // keeps A's orders through justFilter, while selecting "C" falls through to
                // load("C").
                if (allOrdersPresentationMutableSetOf.firstOrNull() { it.order?.clientId == selectedClientId } != null) {
                    orderListReadyForPresentation.clear()
                    val listOfAllClientOrders =
                        allOrdersPresentationMutableSetOf.filter { it.order?.clientId == selectedClientId }
                    orderListReadyForPresentation.addAll(justFilter(listOfAllClientOrders))
                } else {
                    orderListReadyForPresentation.clear()
                    orderListReadyForPresentation.addAll(load(selectedClientId))
                }
            } else {
                // An empty cache always goes to load.
                orderListReadyForPresentation.clear()
                orderListReadyForPresentation.addAll(load(selectedClientId))
            }
        }
        isToggleList -> {
            if (allOrdersPresentationMutableSetOf.isNotEmpty()) {
                if (allOrdersPresentationMutableSetOf.firstOrNull() { it.order?.clientId == selectedClientId } != null) {
                    orderListReadyForPresentation.clear()
                    val listOfAllClientOrders =
                        allOrdersPresentationMutableSetOf.filter { it.order?.clientId == selectedClientId }
                    orderListReadyForPresentation.addAll(justFilter(listOfAllClientOrders))
                } else {
                    orderListReadyForPresentation.clear()
                    orderListReadyForPresentation.addAll(load(selectedClientId))
                }
            } else {
                orderListReadyForPresentation.clear()
                orderListReadyForPresentation.addAll(load(selectedClientId))
            }
        }
        else -> {
            // Neither flag is set, so clients are derived from allUnfilteredOrders and the order
            // list passes through empty.
            filteredClientList.addAll(getFilteredListOfClients(allUnfilteredOrders))
        }
    }
    withContext(Dispatchers.Main) {
        FilterOrderListPresentation(
            this@filterOrderList,
            orderListReadyForPresentation,
            filteredClientList,
        ).run()
    }
}
