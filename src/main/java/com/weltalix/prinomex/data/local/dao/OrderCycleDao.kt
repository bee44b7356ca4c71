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
     * A row counts as pending until uploadDate is set, so this returns every DTO not yet marked as
     * uploaded.
     */
    @Query("SELECT * FROM OrderCycleDTO WHERE uploadDate IS NULL")
    suspend fun getNonUploadedOrderCycleDTO(): List<OrderCycleDTO>

    /**
     * The orderId argument is matched against the id column, so callers must pass the DTO's id
     * here.
     */
    @Query("UPDATE OrderCycleDTO SET uploadDate = :timestamp WHERE id = :orderId")
    suspend fun markOrderCycleDTOAsUploaded(orderId: String, timestamp: Long)

    /**
     * Counts one row per recorded search that belongs to this order cycle.
     */
    @Query("SELECT COUNT(*) FROM OrderCycleSearchStats WHERE orderCycleId = :orderId")
    suspend fun getOrderCycleSearchCount(orderId: String): Int

    /**
     * Takes the arithmetic mean over this cycle's search rows, for example response times 100, 200
     * and 300 give 200.0.
     */
    @Query("SELECT AVG(responseTime) FROM OrderCycleSearchStats WHERE orderCycleId = :orderId")
    suspend fun getOrderCycleSearchAverageResponseTime(orderId: String): Double

    @Query("SELECT COUNT(*) FROM OrderCycleDeletedItem WHERE orderCycleId = :orderId")
    suspend fun getOrderCycleDeletedItemsCount(orderId: String): Int

    @Query("SELECT COUNT(*) FROM OrderCycleSubgroupStats WHERE orderCycleId = :orderId")
    suspend fun getOrderCycleVisitedGroupsCount(orderId: String): Int

    /**
     * Averages subgroupLoadTime over every subgroup row of the cycle, so a subgroup stored twice
     * weighs twice.
     */
    @Query("SELECT AVG(subgroupLoadTime) FROM OrderCycleSubgroupStats WHERE orderCycleId = :orderId")
    suspend fun getOrderCycleSubGroupLoadAverageTime(orderId: String): Double

    /**
     * Averages the stored loadAverageTime values, giving each cart row equal weight whatever its
     * own sample size.
     */
    @Query("SELECT AVG(loadAverageTime) FROM OrderCycleCartPerformanceStats WHERE orderCycleId = :orderId")
    suspend fun getOrderCycleCartLoadAverageTime(orderId: String): Double

    /**
     * Reads spendingTime straight from the cycle's store send row and does not aggregate it.
     */
    @Query("SELECT spendingTime FROM OrderCycleStoreSendStats WHERE orderCycleId = :orderId")
    suspend fun getOrderSendSpendingTime(orderId: String): Double
}
