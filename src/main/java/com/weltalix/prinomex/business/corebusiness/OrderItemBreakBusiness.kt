package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.exception.OrderItemBreakException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.extensions.safeRun

class OrderItemBreakBusiness(
    private val orderItemRepository: OrderItemRepository,
) {
    /**
     *   In order to detect a break,
     *   we compare the billed amount of each item to insert with the one
     *   received from the database.
     *   A break is flagged when both amounts differ.
     *   =====================================
     *
     *   orderId: the order whose items are looked up in the database.
     */
    suspend fun safeExecuteRefreshAsync(
        orderItemsToInsert: List<OrderItem>,
        orderId: String
    ) {
        // Failures are only logged, never rethrown, so callers continue even when the break check
        // could not run.
        try {
            executeRefreshAsync(orderItemsToInsert, orderId)
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
        }
    }

    internal suspend fun executeRefreshAsync(orderItemsToInsert: List<OrderItem>, orderId: String) {
        // Only items of this order are looked up, yet every item is still checked below; items of
        // other orders find no saved match and stay unflagged.
        val orderItemsIds = orderItemsToInsert
            .filter { it.orderId == orderId }
            .map { orderItem -> orderItem.orderItemId }

        val savedOrderItems = orderItemRepository.getItemsFromOrderItemsIdsAsync(
            orderItemsIds, orderId
        )
        orderItemsToInsert
            .forEach { newOrderItem ->
                safeRun {
                    val savedItem = savedOrderItems.firstOrNull { savedItem ->
                        savedItem.orderItemId == newOrderItem.orderItemId && savedItem.subsidized == newOrderItem.subsidized
                    }
                    // An item with no saved row is new, so it has nothing to compare against and
                    // is never flagged.
                    savedItem?.let {
                        if (newOrderItem.billedAmount != savedItem.billedAmount) {
                            SafeCrashlytics.logException(OrderItemBreakException(it, newOrderItem))
                            // This mutates the caller's item, so the flag travels with the list
                            // being inserted.
                            newOrderItem.orderBreak = true
                        }
                    }
                }
            }
    }
}
