/*
 * Passes the billing-observation flag straight to OrderRepository, adding no checks or
 * transformation of its own.
 */
package com.weltalix.prinomex.domain.usecase

import com.weltalix.prinomex.domain.repository.OrderRepository

class UpdateHasBillingObservationUseCase(
    private val orderRepository: OrderRepository
) {

    suspend fun updateHasBillingObservation(hasBillingObservation: Boolean) {
        orderRepository.updateHasBillingObservation(hasBillingObservation)
    }
}
