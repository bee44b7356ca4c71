/*
 * Deletes the empty open orders of one client and subsidiary, then reports repeated ones to
 * Crashlytics. execute suspends until the lookup and the deletion call have returned. The repeat
 * check then runs in a separate coroutine that the caller does not wait for.
 */
package com.weltalix.prinomex.business.corebusiness.order

import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.exception.RepeatOpenOrdersException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Deleta ordens sem itens criadas no Client e as reporta ao Crashlytics.
 */
class RemoveEmptyOpenOrderInCurrentClientBusiness(
    private val orderRepository: OrderRepository,
    val findRepeatOrdersBusiness: FindRepeatOrdersBusiness
) {
    suspend fun execute(clientId: String, subsidiaryId: String) {
        removeAllEmptyOpenOrderInCurrentClient(clientId, subsidiaryId)
    }

    suspend fun removeAllEmptyOpenOrderInCurrentClient(clientId: String, subsidiaryId: String) {
        val allEmptyOpenOrdersInCurrentClientList =
            orderRepository.getEmptyOpenOrdersInClient(clientId, subsidiaryId)
        // An empty result returns before any deletion or report.
        if (allEmptyOpenOrdersInCurrentClientList.isEmpty()) {
            return
        }

        LoggerUtil.printlnInDebug("RemoveEmptyOpenOrderBusiness - allEmptyOpenOrdersList.size = ${allEmptyOpenOrdersInCurrentClientList.size}")

        orderRepository.deleteAsync(allEmptyOpenOrdersInCurrentClientList)

        // This scope has no dispatcher or parent job, so launch runs on Dispatchers.Default and is
        // not cancelled with the caller; exceptions go to the dumpster handler.
        CoroutineScope(CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            // Works on the list loaded before the deletion, filtered by subsidiaryId.
            val emptyOrdersList =
                findRepeatOrdersBusiness.execute(allEmptyOpenOrdersInCurrentClientList, subsidiaryId)
            LoggerUtil.printlnInDebug("RemoveEmptyOpenOrderBusiness - orderList.size = ${emptyOrdersList.size}")
            if (emptyOrdersList.isNotEmpty()) {
                SafeCrashlytics.logException(RepeatOpenOrdersException(emptyOrdersList))
            }
        }
    }
}
