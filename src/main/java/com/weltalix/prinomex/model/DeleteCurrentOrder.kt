/*
 * Soft-deletes the selected order: flags it deleted and unsent, marks its items, persists it,
 * deletes its offer and escalated links, then clears the selection.
 */
package com.weltalix.prinomex.model

suspend fun deleteCurrentOrder() {
    // The id is captured first because selectedOrder is nulled last.
    val currentId = OrderInProgress.selectedOrderIdNonNullable
    OrderInProgress.selectedOrder!!.deleted = true
    OrderInProgress.selectedOrder!!.sent = false
    OrderInProgress.orderItemRepository.markItemsForDeletionAsync(currentId)
    OrderInProgress.orderRepository.updateAsync(OrderInProgress.selectedOrder!!)
    OrderInProgress.offerInOrderRepository.deleteByOrderId(currentId)
    OrderInProgress.escalatedInOrderRepository.deleteByOrderIdAsync(currentId)
    OrderInProgress.resetOrderQuality()
    OrderInProgress.selectedOrder = null
}
