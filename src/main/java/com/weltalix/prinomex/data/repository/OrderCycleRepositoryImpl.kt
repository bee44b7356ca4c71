/*
 * Forwards each order-cycle call unchanged to OrderCycleDao, so every result and rule comes from
 * its Room queries. Stats rows are inserted per orderId, and the count and average readers later
 * summarize them by that same orderId. DTO rows stay pending while uploadedTime is 0, until
 * markOrderCycleDTOAsUploaded stamps them.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.OrderCycleDao
import com.weltalix.prinomex.domain.model.OrderCycleCartPerformanceStats
import com.weltalix.prinomex.domain.model.OrderCycleDTO
import com.weltalix.prinomex.domain.model.OrderCycleDeletedItem
import com.weltalix.prinomex.domain.model.OrderCycleSearchStats
import com.weltalix.prinomex.domain.model.OrderCycleStats
import com.weltalix.prinomex.domain.model.OrderCycleStoreSendStats
import com.weltalix.prinomex.domain.model.OrderCycleSubgroupStats
import com.weltalix.prinomex.domain.repository.OrderCycleRepository

class OrderCycleRepositoryImpl(val orderCycleDao: OrderCycleDao) : OrderCycleRepository {
    override suspend fun insertOrderCycle(orderCycleStats: OrderCycleStats) {
        orderCycleDao.insertOrderCycle(orderCycleStats)
    }

    override suspend fun getOrderCycle(orderId: String): OrderCycleStats {
        return orderCycleDao.getOrderCycle(orderId)
    }

    override suspend fun updateOrderCycle(orderCycleStats: OrderCycleStats) {
        orderCycleDao.updateOrderCycle(orderCycleStats)
    }

    override suspend fun insertOrderCycleSearch(orderCycleSearchStats: OrderCycleSearchStats) {
        orderCycleDao.insertOrderCycleSearch(orderCycleSearchStats)
    }

    override suspend fun insertOrderCycleDeletedItem(orderCycleDeletedItem: OrderCycleDeletedItem) {
        orderCycleDao.insertOrderCycleDeletedItem(orderCycleDeletedItem)
    }

    override suspend fun insertOrderCycleVisitedSubGroup(orderCycleSubgroupStats: OrderCycleSubgroupStats) {
        orderCycleDao.insertOrderCycleVisitedSubGroup(orderCycleSubgroupStats)
    }

    override suspend fun insertOrderCycleCartStats(orderCycleCartPerformanceStats: OrderCycleCartPerformanceStats) {
        orderCycleDao.insertOrderCycleCartStats(orderCycleCartPerformanceStats)
    }

    override suspend fun insertOrderCycleStoreSendStats(orderCycleStoreSendStats: OrderCycleStoreSendStats) {
        orderCycleDao.insertOrderCycleStoreSendStats(orderCycleStoreSendStats)
    }

    override suspend fun insertOrderCycleDTO(orderCycleDTO: OrderCycleDTO) {
        orderCycleDao.insertOrderCycleDTO(orderCycleDTO)
    }

    override suspend fun getNonUploadedOrderCycleDTO(): List<OrderCycleDTO> {
        return orderCycleDao.getNonUploadedOrderCycleDTO()
    }

    /**
     * Stamps every DTO row with this orderId, so a later getNonUploadedOrderCycleDTO skips them
     * all; a timestamp of 0 would leave them pending.
     */
    override suspend fun markOrderCycleDTOAsUploaded(orderId: String, timestamp: Long) {
        orderCycleDao.markOrderCycleDTOAsUploaded(orderId, timestamp)
    }

    /**
     * COUNT(*) gives 0 when the order has no search rows.
     */
    override suspend fun getOrderCycleSearchCount(orderId: String): Int {
        return orderCycleDao.getOrderCycleSearchCount(orderId)
    }

    override suspend fun getOrderCycleSearchAverageResponseTime(orderId: String): Double {
        return orderCycleDao.getOrderCycleSearchAverageResponseTime(orderId)
    }

    override suspend fun getOrderCycleDeletedItemsCount(orderId: String): Int {
        return orderCycleDao.getOrderCycleDeletedItemsCount(orderId)
    }

    /**
     * Counts rows, not distinct subgroups, so two visits to one subgroup give 2.
     */
    override suspend fun getOrderCycleVisitedGroupsCount(orderId: String): Int {
        return orderCycleDao.getOrderCycleVisitedGroupsCount(orderId)
    }

    override suspend fun getOrderCycleSubGroupLoadAverageTime(orderId: String): Double {
        return orderCycleDao.getOrderCycleSubGroupLoadAverageTime(orderId)
    }

    /**
     * For example, cart rows taking 120 and 80 give 100.0.
     */
    override suspend fun getOrderCycleCartLoadAverageTime(orderId: String): Double {
        return orderCycleDao.getOrderCycleCartLoadAverageTime(orderId)
    }

    /**
     * With several store send rows for the order, Room keeps only the first row returned; begin
     * 1000 and end 1750 give 750.0.
     */
    override suspend fun getOrderSendSpendingTime(orderId: String): Double {
        return orderCycleDao.getOrderSendSpendingTime(orderId)
    }
}
