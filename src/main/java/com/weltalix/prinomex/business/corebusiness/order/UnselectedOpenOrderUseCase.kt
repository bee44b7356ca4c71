/*
 * Clears order selection: the repository unselects all orders first, then the shared
 * OrderInProgress.selectedOrder is reset to null, in that order.
 */
package com.weltalix.prinomex.business.corebusiness.order

import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.OrderRepository

class UnselectedOpenOrderUseCase(private val orderRepository: OrderRepository) {

    suspend fun execute() = onUnselectedOpenOrder()

    private suspend fun onUnselectedOpenOrder() {
        orderRepository.unSelectedAllAsync()
        OrderInProgress.selectedOrder = null
    }
}
