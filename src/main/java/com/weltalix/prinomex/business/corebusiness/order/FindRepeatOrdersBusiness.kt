/*
 * Finds clients holding several orders within one subsidiary, working on an in-memory list without
 * repository access. execute only forwards to the private helper. The helper narrows the list to
 * the subsidiary, counts orders per client and returns a new list.
 */
package com.weltalix.prinomex.business.corebusiness.order

import com.weltalix.prinomex.domain.model.Order

class FindRepeatOrdersBusiness {

    fun execute(orderList: List<Order>, subsidiaryId: String): List<Order> {
        return findAllRepeatOpenOrders(orderList, subsidiaryId)
    }

    // Orders of the subsidiary whose client has more than one open order, sorted by client and timestamp
    private fun findAllRepeatOpenOrders(allOpenOrders: List<Order>, subsidiaryId: String): List<Order> {
        val filteredOrderList = arrayListOf<Order>()
        val filteredOrderListBySubsidiaryId = allOpenOrders.filter { it.subsidiaryId == subsidiaryId }

        if (filteredOrderListBySubsidiaryId.isNotEmpty()) {
            val listClientIds = arrayListOf<String>()

            // Counts orders per clientId, so clients A, A, B give A=2 and B=1, and only A is kept.
            filteredOrderListBySubsidiaryId
                .groupingBy { it.clientId }
                .eachCount()
                .filter { it.value > 1 }
                .forEach { clientId -> listClientIds.add(clientId.key) }

            if (listClientIds.distinct().isNotEmpty()) {
                filteredOrderList.addAll(
                    filteredOrderListBySubsidiaryId
                        .filter { listClientIds.contains(it.clientId) }
                        .sortedWith(compareBy({ it.clientId }, { it.timeStamp }))
                )
            }
        }
        // This is empty when the subsidiary has no orders or no client repeats.
        return filteredOrderList
    }
}
