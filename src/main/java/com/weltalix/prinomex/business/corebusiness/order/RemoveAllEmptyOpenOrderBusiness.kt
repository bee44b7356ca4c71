/*
 * Removes every empty open order in the background and reports repeated ones to Crashlytics.
 * execute returns at once, while a new coroutine on the IO dispatcher loads the empty orders once.
 * It hands that one list to two concurrent child coroutines: one deletes the orders, the other
 * asks FindRepeatOrdersBusiness for repeats under the Dag and Merchant company codes.
 */
package com.weltalix.prinomex.business.corebusiness.order

import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.exception.RepeatOpenOrdersException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Deleta ordens sem itens criadas no Client e as reporta ao Crashlytics.
 */
class RemoveAllEmptyOpenOrderBusiness(
    val orderRepository: OrderRepository,
    val findRepeatOrdersBusiness: FindRepeatOrdersBusiness
) {
    fun execute() {
        removeAllEmptyOpenOrder()
    }

    private fun removeAllEmptyOpenOrder() {
        // The scope has no parent, so the work is not cancelled when the caller goes away, and
        // failures go to the dumpster handler rather than to execute.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            var allEmptyOpenOrdersList = orderRepository.getAllEmptyOpenOrdersList()
            // When there are no empty orders, neither child starts, so nothing is deleted or
            // reported.
            if (allEmptyOpenOrdersList.isNotEmpty()) {
                LoggerUtil.printlnInDebug("removeAllEmptyOpenOrder - allEmptyOpenOrdersList.size = ${allEmptyOpenOrdersList.size}")
                launch(CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    orderRepository.deleteAsync(allEmptyOpenOrdersList)
                }

                // Runs alongside the deletion but reads the list already held in memory, so its
                // result does not depend on which child finishes first.
                launch(CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    val orderListByDag =
                        findRepeatOrdersBusiness.execute(allEmptyOpenOrdersList, Companies.Dag.cod)
                    LoggerUtil.printlnInDebug("removeAllEmptyOpenOrder - orderListByDag.size = ${orderListByDag.size}")
                    val orderListByMerchant = findRepeatOrdersBusiness.execute(
                        allEmptyOpenOrdersList,
                        Companies.Merchant.cod
                    )
                    LoggerUtil.printlnInDebug("removeAllEmptyOpenOrder - orderListByMerchant.size = ${orderListByMerchant.size}")
                    // Concatenation keeps duplicates: an order returned under both codes appears
                    // twice in the reported exception.
                    val concatOrderList = orderListByDag + orderListByMerchant
                    if (concatOrderList.isNotEmpty()) {
                        LoggerUtil.printlnInDebug("removeAllEmptyOpenOrder - concatOrderList.size = ${concatOrderList.size}")
                        SafeCrashlytics.logException(RepeatOpenOrdersException(concatOrderList))
                    }
                }
            }
        }
    }
}
