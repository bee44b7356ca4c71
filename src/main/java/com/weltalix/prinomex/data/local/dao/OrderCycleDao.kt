package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.domain.model.OrderCycleCartPerformanceStats
import com.weltalix.prinomex.domain.model.OrderCycleDTO
import com.weltalix.prinomex.domain.model.OrderCycleDeletedItem
import com.weltalix.prinomex.domain.model.OrderCycleSearchStats
import com.weltalix.prinomex.domain.model.OrderCycleStats
import com.weltalix.prinomex.domain.model.OrderCycleStoreSendStats
import com.weltalix.prinomex.domain.model.OrderCycleSubgroupStats

/**
 * Room DAO for the per-order cycle statistics tables, which are all keyed by the order cycle id.
 */
@Dao
interface OrderCycleDao {

    @Insert
    suspend fun insertOrderCycle(orderCycleStats: OrderCycleStats)

    @Query("SELECT * FROM OrderCycleStats WHERE orderId = :orderId")
    suspend fun getOrderCycle(orderId: String): OrderCycleStats

    @Update
    suspend fun updateOrderCycle(orderCycleStats: OrderCycleStats)

    @Insert
    suspend fun insertOrderCycleSearch(orderCycleSearchStats: OrderCycleSearchStats)

    @Insert
    suspend fun insertOrderCycleDeletedItem(orderCycleDeletedItem: OrderCycleDeletedItem)

    @Insert
    suspend fun insertOrderCycleVisitedSubGroup(orderCycleSubgroupStats: OrderCycleSubgroupStats)

    @Insert
    suspend fun insertOrderCycleCartStats(orderCycleCartPerformanceStats: OrderCycleCartPerformanceStats)

    @Insert
    suspend fun insertOrderCycleStoreSendStats(orderCycleStoreSendStats: OrderCycleStoreSendStats)

    @Insert
    suspend fun insertOrderCycleDTO(orderCycleDTO: OrderCycleDTO)

    /**
     * A row counts as pending while uploadedTime is 0, so this returns every DTO not yet marked as
     * uploaded.
     */
    @Query("SELECT * FROM OrderCycleDTO WHERE uploadedTime = 0")
    suspend fun getNonUploadedOrderCycleDTO(): List<OrderCycleDTO>

    @Query("UPDATE OrderCycleDTO SET uploadedTime = :timestamp WHERE orderId = :orderId")
    suspend fun markOrderCycleDTOAsUploaded(orderId: String, timestamp: Long)

    /**
     * Counts one row per recorded search that belongs to this order cycle.
     */
    @Query("SELECT COUNT(*) FROM OrderCycleSearchStats WHERE orderId = :orderId")
    suspend fun getOrderCycleSearchCount(orderId: String): Int

    /**
     * Takes the arithmetic mean of the response times (end minus begin) over this cycle's search
     * rows, for example response times 100, 200 and 300 give 200.0.
     */
    @Query("SELECT AVG(searchEndTimestamp - searchBeginTimestamp) FROM OrderCycleSearchStats WHERE orderId = :orderId")
    suspend fun getOrderCycleSearchAverageResponseTime(orderId: String): Double

    @Query("SELECT COUNT(*) FROM OrderCycleDeletedItem WHERE orderId = :orderId")
    suspend fun getOrderCycleDeletedItemsCount(orderId: String): Int

    @Query("SELECT COUNT(*) FROM OrderCycleSubgroupStats WHERE orderId = :orderId")
    suspend fun getOrderCycleVisitedGroupsCount(orderId: String): Int

    /**
     * Averages the load time (end minus begin) over every subgroup row of the cycle, so a subgroup
     * stored twice weighs twice.
     */
    @Query("SELECT AVG(processingEndTimestamp - processingBeginTimestamp) FROM OrderCycleSubgroupStats WHERE orderId = :orderId")
    suspend fun getOrderCycleSubGroupLoadAverageTime(orderId: String): Double

    /**
     * Averages the load time (end minus begin) of the cycle's cart rows, giving each row equal
     * weight.
     */
    @Query("SELECT AVG(processingEndTimestamp - processingBeginTimestamp) FROM OrderCycleCartPerformanceStats WHERE orderId = :orderId")
    suspend fun getOrderCycleCartLoadAverageTime(orderId: String): Double

    /**
     * Reads the spending time (end minus begin) straight from the cycle's store send row and does
     * not aggregate it.
     */
    @Query("SELECT processEndTimestamp - processBeginTimestamp FROM OrderCycleStoreSendStats WHERE orderId = :orderId")
    suspend fun getOrderSendSpendingTime(orderId: String): Double
}
