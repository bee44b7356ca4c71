/*
 * Suspending data contract for order-cycle statistics, so callers must invoke it from a coroutine.
 * Callers create, update and read one cycle's stats by order id. They record per-event rows for
 * visited subgroups, searches, deleted items, cart timings and store-send timings. They read
 * per-order counts and average times back as Int or Double. OrderCycleDTO rows are listed while
 * not yet uploaded, then marked by order id with a timestamp.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.OrderCycleCartPerformanceStats
import com.weltalix.prinomex.domain.model.OrderCycleDTO
import com.weltalix.prinomex.domain.model.OrderCycleDeletedItem
import com.weltalix.prinomex.domain.model.OrderCycleSearchStats
import com.weltalix.prinomex.domain.model.OrderCycleStats
import com.weltalix.prinomex.domain.model.OrderCycleStoreSendStats
import com.weltalix.prinomex.domain.model.OrderCycleSubgroupStats

interface OrderCycleRepository {

    suspend fun insertOrderCycle(orderCycleStats: OrderCycleStats)
    suspend fun updateOrderCycle(orderCycleStats: OrderCycleStats)
    /**
     * The return type is non-null, so an implementation must return stats for any order id it is
     * given.
     */
    suspend fun getOrderCycle(orderId : String): OrderCycleStats

    suspend fun getOrderCycleVisitedGroupsCount(orderId: String): Int
    suspend fun getOrderCycleSearchCount(orderId: String): Int
    suspend fun getOrderCycleSearchAverageResponseTime(orderId: String): Double
    suspend fun getOrderCycleDeletedItemsCount(orderId: String): Int
    suspend fun getOrderCycleSubGroupLoadAverageTime(orderId: String): Double
    suspend fun getOrderCycleCartLoadAverageTime(orderId: String): Double

    suspend fun getOrderSendSpendingTime(orderId: String): Double

    suspend fun insertOrderCycleVisitedSubGroup(orderCycleSubgroupStats: OrderCycleSubgroupStats)
    suspend fun insertOrderCycleSearch(orderCycleSearchStats: OrderCycleSearchStats)
    suspend fun insertOrderCycleDeletedItem(orderCycleDeletedItem: OrderCycleDeletedItem)
    suspend fun insertOrderCycleCartStats(orderCycleCartPerformanceStats: OrderCycleCartPerformanceStats)
    suspend fun insertOrderCycleDTO(orderCycleDTO: OrderCycleDTO)
    suspend fun insertOrderCycleStoreSendStats(orderCycleStoreSendStats: OrderCycleStoreSendStats)

    suspend fun getNonUploadedOrderCycleDTO(): List<OrderCycleDTO>

    suspend fun markOrderCycleDTOAsUploaded(orderId: String, timestamp: Long)
}
