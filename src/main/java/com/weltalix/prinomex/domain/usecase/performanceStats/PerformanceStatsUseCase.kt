/*
 * Records timing and count events for each order into the order-cycle repository, and keeps sync
 * logs and sync crash logs until they are uploaded. When an order is sent, the recorded figures
 * are turned into a per-order summary. That summary and any pending logs are then posted to a
 * backend whose host and port come from the app parameters. Rows stay pending in their
 * repositories until the backend replies with a true status on a successful response. A failed or
 * rejected upload leaves them for the next synchronizeSyncLogsWithBackend call.
 */
package com.weltalix.prinomex.domain.usecase.performanceStats

import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.domain.model.OrderCycleCartPerformanceStats
import com.weltalix.prinomex.domain.model.OrderCycleDTO
import com.weltalix.prinomex.domain.model.OrderCycleDeletedItem
import com.weltalix.prinomex.domain.model.OrderCycleSearchStats
import com.weltalix.prinomex.domain.model.OrderCycleStats
import com.weltalix.prinomex.domain.model.OrderCycleStoreSendStats
import com.weltalix.prinomex.domain.model.OrderCycleSubgroupStats
import com.weltalix.prinomex.domain.model.SyncCrashLog
import com.weltalix.prinomex.domain.model.SyncLog
import com.weltalix.prinomex.domain.model.SyncLogCrashPayload
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OrderCycleRepository
import com.weltalix.prinomex.domain.repository.SyncCrashLogRepository
import com.weltalix.prinomex.domain.repository.SyncLogRepository
import com.weltalix.prinomex.sealedClasses.OrderCycleStoreType
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own: everything is written to or read from the five injected dependencies,
 * so each method can be called in any order except where a method reads rows that an earlier call
 * stored.
 */
class PerformanceStatsUseCase(
    private val syncLogRepository: SyncLogRepository,
    private val syncCrashLogRepository: SyncCrashLogRepository,
    private val appParamsRepository: AppParamsRepository,
    private val networkServiceProvider: NetworkServiceProvider,
    private val orderCycleRepository: OrderCycleRepository
) {
    /**
     * The stored log stays pending until a later synchronizeSyncLogsWithBackend call uploads it
     * and marks it.
     */
    suspend fun registerSync(syncLog: SyncLog) {
        syncLogRepository.insert(syncLog)

        LoggerUtil.printlnInDebug("--- PerformanceStatsUseCase -- new syncLog has been stored: $syncLog")
    }

    /**
     * Builds the summary from the rows recorded so far for this orderId, using the repository's
     * per-order queries. Figures from events recorded after this call are not included.
     */
    suspend fun createDTO(orderId: String, vendorId: String): OrderCycleDTO {
        val orderCycle = orderCycleRepository.getOrderCycle(orderId)
        // Without a stored cycle row the summary starts now.
        val beginTimestamp = orderCycle?.orderBeginTimestamp ?: System.currentTimeMillis()
        // Read after the begin fallback, so an order with no stored row gets a duration of about
        // zero. For example, a call at 5000 ms gives begin 5000 and end 5000 or a few ms later.
        val endTimestamp = System.currentTimeMillis()

        // Each figure is a separate repository query keyed only by orderId, and vendorId plays no
        // part in them. How the averages and counts are computed is left to the repository.
        val searchCount = orderCycleRepository.getOrderCycleSearchCount(orderId)
        val searchAverageResponseTime = orderCycleRepository.getOrderCycleSearchAverageResponseTime(orderId)
        val deletedItemsCount = orderCycleRepository.getOrderCycleDeletedItemsCount(orderId)
        val visitedGroupsCount = orderCycleRepository.getOrderCycleVisitedGroupsCount(orderId)
        val subGroupLoadAverageTime = orderCycleRepository.getOrderCycleSubGroupLoadAverageTime(orderId)
        val cartLoadAverageTime = orderCycleRepository.getOrderCycleCartLoadAverageTime(orderId)
        val orderSendSpendingTime = orderCycleRepository.getOrderSendSpendingTime(orderId)

        return OrderCycleDTO(
            orderId,
            vendorId,
            beginTimestamp,
            endTimestamp,
            searchCount,
            searchAverageResponseTime,
            deletedItemsCount,
            visitedGroupsCount,
            subGroupLoadAverageTime,
            cartLoadAverageTime,
            orderSendSpendingTime,
            0L
        )
    }

    /**
     * Store and Send events go into the same stats table and are told apart only by eventType.
     */
    suspend fun registerOrderStore(orderId: String, vendorId: String, beginTimestamp: Long, endTimestamp: Long) {
        orderCycleRepository.insertOrderCycleStoreSendStats(
            OrderCycleStoreSendStats(
                orderId = orderId,
                vendorId = vendorId,
                eventType = OrderCycleStoreType.Store.type,
                processBeginTimestamp = beginTimestamp,
                processEndTimestamp = endTimestamp
            )
        )
    }

    /**
     * The Send row is written before the summary is built, so the summary's queries run after this
     * event is stored.
     */
    suspend fun registerOrderSend(orderId: String, vendorId: String, beginTimestamp: Long, endTimestamp: Long) {
        orderCycleRepository.insertOrderCycleStoreSendStats(
            OrderCycleStoreSendStats(
                orderId = orderId,
                vendorId = vendorId,
                eventType = OrderCycleStoreType.Send.type,
                processBeginTimestamp = beginTimestamp,
                processEndTimestamp = endTimestamp
            )
        )

        // the order cycle is complete once sent, so its summary is stored and uploaded
        orderCycleRepository.insertOrderCycleDTO(createDTO(orderId, vendorId))

        // The upload runs inline. An exception thrown by a network call reaches the caller after
        // both rows above are already stored, and they remain pending.
        synchronizeSyncLogsWithBackend()
    }

    suspend fun registerCloseOrder(orderId: String, endTimestamp: Long) {
        // Reads the stored row so the vendor and begin timestamp survive the update; only the end
        // timestamp comes from the caller. Without a stored row there is nothing to close.
        val orderCycle = orderCycleRepository.getOrderCycle(orderId) ?: return
        // The caller's endTimestamp replaces whatever end value the stored row had.
        orderCycleRepository.updateOrderCycle(
            OrderCycleStats(orderId, orderCycle.vendorId, orderCycle.orderBeginTimestamp, endTimestamp)
        )
    }

    suspend fun registerCreateOrder(orderId: String, vendorId: String, beginTimestamp: Long) {
        // The end timestamp is stored as 0 until registerCloseOrder overwrites it.
        orderCycleRepository.insertOrderCycle(OrderCycleStats(orderId, vendorId, beginTimestamp, 0L))
    }

    suspend fun registerCartLoad(orderId: String, vendorId: String, beginTimestamp: Long, endTimestamp: Long) {
        // Each call adds one row, so repeated cart loads for an order produce separate entries.
        orderCycleRepository.insertOrderCycleCartStats(
            OrderCycleCartPerformanceStats(
                orderId = orderId,
                vendorId = vendorId,
                processingBeginTimestamp = beginTimestamp,
                processingEndTimestamp = endTimestamp
            )
        )
    }

    suspend fun registerSyncCrash(syncCrashLog: SyncCrashLog) {
        // Like sync logs, the crash log stays pending until the next successful upload marks it.
        syncCrashLogRepository.insert(syncCrashLog)
    }

    suspend fun registerDeletedItem(orderId: String, vendorId: String, productId: String) {
        // No check for an earlier row with the same productId is made here; deleting a product
        // twice records two rows.
        orderCycleRepository.insertOrderCycleDeletedItem(
            OrderCycleDeletedItem(
                orderId = orderId,
                vendorId = vendorId,
                productId = productId
            )
        )
    }

    suspend fun registerSubGroupLoad(
        orderId: String,
        vendorId: String,
        groupId: String,
        subGroupId: String,
        beginTimestamp: Long,
        endTimestamp: Long
    ) {
        // The parameters are passed by name, so their order in the signature differs from the
        // constructor's without mixing them up.
        orderCycleRepository.insertOrderCycleVisitedSubGroup(
            OrderCycleSubgroupStats(
                vendorId = vendorId,
                orderId = orderId,
                groupId = groupId,
                subGroupId = subGroupId,
                processingBeginTimestamp = beginTimestamp,
                processingEndTimestamp = endTimestamp
            )
        )
    }

    suspend fun registerSearch(
        orderId: String,
        vendorId: String,
        term: String,
        beginTimestamp: Long,
        endTimestamp: Long,
        filters: String
    ) {
        // term and filters are stored exactly as given, including empty strings.
        orderCycleRepository.insertOrderCycleSearch(
            OrderCycleSearchStats(
                orderId = orderId,
                vendorId = vendorId,
                term = term,
                filters = filters,
                searchBeginTimestamp = beginTimestamp,
                searchEndTimestamp = endTimestamp
            )
        )
    }

    suspend fun synchronizeSyncLogsWithBackend() {
        // region -------------------- syncLogEntry and syncCrashLog -------------------
        val pendingSyncLogs = syncLogRepository.getNonUploadedLogs()
        // The ids are captured before the upload, so only these rows are marked afterwards. Logs
        // inserted while the request is in flight stay pending for the next call.
        val pendingSyncLogLogsIds = pendingSyncLogs.map { it.id }

        val pendingSyncCrashLogs = syncCrashLogRepository.getNonUploadedLogs()
        val pendingSyncCrashLogLogsIds = pendingSyncCrashLogs.map { it.id }

        // Read at the start, before the log upload, so summaries stored during this call wait for
        // the next one.
        val pendingOrderCycleDTO = orderCycleRepository.getNonUploadedOrderCycleDTO()

        // Both lists are sent in one payload even when one of them is empty. Both conditions are
        // already evaluated, so using or instead of || changes nothing here.
        if(pendingSyncCrashLogs.isNotEmpty() or pendingSyncLogs.isNotEmpty()){
            val syncLogAndCrashDTO = SyncLogCrashPayload(
                pendingSyncLogs,
                pendingSyncCrashLogs
            )

            val syncHost = appParamsRepository.getSyncHostValueAsync()
            val syncPort = appParamsRepository.getSyncPortValueAsync()
            // Host and port are read again for each phase rather than shared between them.
            val servicePostLogs = networkServiceProvider.getServicePostLogs(syncHost, syncPort)

            withContext(Dispatchers.IO) {
                val call = servicePostLogs.sendSyncLogToBackend(syncLogAndCrashDTO)
                // execute blocks the thread, which is why this runs on the IO dispatcher.
                val response = call.execute()

                val body = response.body()
                // Marking needs both a true body status and a successful response. A 200 reply
                // whose status is false, or an error reply, leaves every row pending to be resent.
                if (body != null && body.status) {
                    if (response.isSuccessful) {
                        pendingSyncLogLogsIds.forEach {
                            // Each row gets its own current time, so the upload times of one batch
                            // can differ by a few milliseconds.
                            syncLogRepository.markAsUploaded(it, System.currentTimeMillis())
                        }
                        pendingSyncCrashLogLogsIds.forEach {
                            syncCrashLogRepository.markAsUploaded(it, System.currentTimeMillis())
                        }
                    }
                }
            }
        }

        // endregion -----------------------------------------------------------

        if (pendingOrderCycleDTO.isNotEmpty()) {
            val syncHost = appParamsRepository.getSyncHostValueAsync()
            val syncPort = appParamsRepository.getSyncPortValueAsync()
            val servicePostOrderCycle = networkServiceProvider.getServicePostOrderCycle(syncHost, syncPort)

            // Each summary is posted and marked on its own, so one rejected or unsuccessful
            // response leaves only that order pending. Like the log upload above, this loop moves
            // its blocking calls to IO.
            withContext(Dispatchers.IO) {
                pendingOrderCycleDTO.forEach {
                    // If execute throws, the loop stops. Summaries marked earlier in the loop stay
                    // marked, and the rest stay pending.
                    val call = servicePostOrderCycle.sendOrderCycleToBackend(it)
                    val response = call.execute()

                    val body = response.body()
                    if (body != null && body.status) {
                        if (response.isSuccessful){
                            // Marked by orderId, so the repository's row for that order is the one
                            // updated.
                            orderCycleRepository.markOrderCycleDTOAsUploaded(it.orderId, System.currentTimeMillis())
                        }
                    }
                }
            }
        }
    }
}
