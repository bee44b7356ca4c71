/*
 * Gathers a client's credit figures for the order being built and computes a tolerance-adjusted
 * credit ceiling. getLimitAsync reads repositories and hands its results to a callback, while
 * getMaxAvailableCreditLimit is pure arithmetic.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.extensions.maxAvailableCreditLimit
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.roundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository

class CreditLimitUtils(
    private val orderItemRepository: OrderItemRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val clientRepository: ClientRepository
) {

    suspend fun getLimitAsync(
        newTotalOrderItemWithoutOldTotalOrderItem: Double = 0.0,
        getValuesOfCreditLimitAsync: (
            creditLimit: Double,
            availableCredit: Double,
            totalOrderValue: Double
        ) -> Unit
    ) {
        // Throws a NullPointerException if no client is held globally or it has no id, so a client
        // must be selected before calling.
        val clientId: String = globalValueUtils.client?.clientId!!

        val client = clientRepository.getByIdAsync(clientId)

        // Falls back to 0.0 when no order is selected.
        val totalItemsValue = OrderInProgress.selectedOrder?.let { orderInProgress ->
            orderItemRepository.getItemTotalPriceAsync(orderId = orderInProgress.orderId)
        } ?: 0.0

        val maxAvailableCreditLimit = client.maxAvailableCreditLimit

        getValuesOfCreditLimitAsync(
            client.creditLimit,
            maxAvailableCreditLimit,
            totalItemsValue + newTotalOrderItemWithoutOldTotalOrderItem
        )
    }

    fun getMaxAvailableCreditLimit(
        availableCredit: Double,
        creditLimit: Double,
        percentageCreditTolerance: Double
    ): Double {
        val percentage = 100.0
        // The two 100.0 factors cancel, so this is availableCredit + creditLimit * tolerance
        // before rounding. With 500, 1000 and 0.1, it gives 500 + 100 = 600.
        return (availableCredit + ((creditLimit * (percentageCreditTolerance * percentage)) / percentage)).roundedValueAndCorrectDecimalPlaces.nonNullable()
    }
}
