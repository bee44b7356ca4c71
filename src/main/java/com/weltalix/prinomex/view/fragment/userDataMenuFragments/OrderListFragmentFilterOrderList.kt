/*
 * Rebuilds the order list screen from the fragment's unfiltered orders and clients. Orders are
 * first narrowed to the current client when the client checkbox is set, without touching views.
 * Then, on the main dispatcher, the RecyclerView is pointed at either the order adapter or the
 * client-with-order adapter, and the spinner's status filter is applied. The results are sorted
 * and loaded, and the saved scroll state is restored last so it applies to the refreshed items.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.utils.DispatcherCompensation
import kotlinx.coroutines.withContext

internal suspend fun OrderListFragment.filterOrderListCoroutine() {
    val currentClient = globalValueUtils.client
    // A null client gives a null clientId, so with client filtering on only orders whose clientId
    // is also null survive.
    val clientId = currentClient?.clientId

    //When client filtering is checked, only the orders of the current client are kept
    val filteredOrderByClientList: List<Order> = when (isCheckedClientSelected) {
        false -> unfilteredOrderList
        true  -> unfilteredOrderList.filter {
            it.clientId == clientId
        }
    }

    // Adapter and view changes must run on the main dispatcher; the filtering above stays off it.
    withContext(DispatcherCompensation.mainDispatcher) {
        adapter.clear()
        when (isCheckedClientSelected) {
            true  -> {
                view!!.findViewById<RecyclerView>(R.id.order_list)?.apply {
                    this.adapter = this@filterOrderListCoroutine.adapter
                }
                // Spinner labels double as status descriptions: each non-all branch keeps orders
                // whose description equals the selected label, and the finished sent and not-sent
                // labels also split on the sent flag.
                val orderList = when (currentFilterSpinner) {
                    activity?.getString(R.string.all_orders) -> filteredOrderByClientList

                    getString(R.string.order_finish_not_sent) -> filteredOrderByClientList.filter {
                        it.orderSituationDescription == currentFilterSpinner && !it.sent
                    }

                    getString(R.string.order_finish_sent)     -> filteredOrderByClientList.filter {
                        it.orderSituationDescription == currentFilterSpinner && it.sent
                    }

                    else                                      -> filteredOrderByClientList.filter {
                        it.orderSituationDescription == currentFilterSpinner
                    }
                }

                // Sorted ascending by date then id and then reversed, so the newest come first;
                // orders sharing a date list the higher orderId first, e.g. ids 4 and 7 on one day
                // show 7 then 4.
                val filteredAndSortedOrderList = orderList.sortedWith(compareBy(Order::orderDate, Order::orderId)).asReversed()

                // The sticky section header is set from the client only when that client has no
                // orders at all, before any status filtering.
                if(filteredOrderByClientList.isNullOrEmpty()){
                    setStickySectionName(globalValueUtils.client)
                }

                adapter.clear()
                adapter.addAll(filteredAndSortedOrderList)
            }

            false -> {
                clientWithOrderRecyclerAdapter.clear()
                view!!.findViewById<RecyclerView>(R.id.order_list)?.apply {
                    this.adapter = this@filterOrderListCoroutine.clientWithOrderRecyclerAdapter
                }

                val clientList = when (currentFilterSpinner) { //Filters client list down to clients with specified order status
                    getString(R.string.all_orders)            -> unfilteredClientList

                    // With client filtering off, filteredOrderByClientList holds every order, so a
                    // client is kept when any of its orders matches the selected status and sent
                    // flag.
                    getString(R.string.order_finish_not_sent) -> unfilteredClientList.filter { currentClient ->
                        filteredOrderByClientList.filter { currentOrder ->
                            currentOrder.orderSituationDescription == currentFilterSpinner && !currentOrder.sent
                        }.map { order -> order.clientId}.contains(currentClient.clientId)
                    }

                    getString(R.string.order_finish_sent)     -> unfilteredClientList.filter { currentClient ->
                        filteredOrderByClientList.filter { currentOrder ->
                            currentOrder.orderSituationDescription == currentFilterSpinner && currentOrder.sent
                        }.map { order -> order.clientId}.contains(currentClient.clientId)
                    }

                    else                                      -> unfilteredClientList.filter { currentClient ->
                        filteredOrderByClientList.filter { currentOrder ->
                            currentOrder.orderSituationDescription == currentFilterSpinner
                        }.map { order -> order.clientId}.contains(currentClient.clientId)
                    }
                }

                // Clients are listed by ascending clientId.
                val sortedClientOrderList = clientList.sortedBy { it.clientId }

                clientWithOrderRecyclerAdapter.addAll(sortedClientOrderList)

            }
        }

        // Runs after either adapter is filled, so the saved layout state, if any, restores the
        // scroll position over the new items.
        view!!.findViewById<RecyclerView>(R.id.order_list)?.apply {
            layoutManager?.onRestoreInstanceState(state?.listState)
        }

    }
}
