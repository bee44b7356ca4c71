/*
 * Passes through the order that the repository reports as selected, which may be null.
 */
package com.weltalix.prinomex.domain.usecase.order

import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.repository.OrderRepository

class GetOrderSelectedUseCase(private val orderRepository: OrderRepository) {
    suspend fun execute(): Order? {
        return orderRepository.getSelectedOrder()
    }
}
