/*
 * Deletes data tied to an order in sequence: the offers listed in the cart for the order,
 * subsidiary and client, then the item offers matching the given item ids, then the escalated
 * entries for the order.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem

internal suspend fun OrderRepository.finalizeOrderSteps(currentOrder: Order, orderItemsList: List<OrderItem>) {
    offerInOrderRepository.run {
        getListInCartAsync(
            currentOrder.orderId,
            currentOrder.subsidiaryId,
            currentOrder.clientId
        ).also {
            deleteOfferInOrder(it)
        }
    }
    orderItemOfferRepository.findAndDeleteAsync(orderItemsList.map { it.orderItemId },currentOrder.orderId,currentOrder.subsidiaryId)
    escalatedInOrderRepository.deleteByOrderIdAsync(currentOrder.orderId,currentOrder.subsidiaryId,currentOrder.clientId)
}
