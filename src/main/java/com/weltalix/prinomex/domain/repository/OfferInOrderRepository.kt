/*
 * Offers applied to an order: list the ones in the cart or all of them for an order, find one by
 * offer id, save one, delete chosen entries or a whole order's entries, and read the activated
 * amount of an offer.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.OrderInProgress

interface OfferInOrderRepository {

    /**
     * usar getListInCartAsync() ao invés dessa
     */
    suspend fun getAllListInCurrentOrderNoDateValidateAsync(
        orderId: String = OrderInProgress.selectedOrderIdNonNullable,
        subsidiaryId: String,
        clientId: String
    ): List<OfferInOrder>

    /**
     * orderId defaults to the order selected in OrderInProgress, so calls that omit it target the
     * current order.
     */
    suspend fun getListInCartAsync(
        orderId: String = OrderInProgress.selectedOrderIdNonNullable,
        subsidiaryId: String,
        clientId: String
    ): List<OfferInOrder>

    suspend fun getOfferIdForCurrentOrderAsync(offerId: String): OfferInOrder?

    suspend fun saveOfferInOrderAsync(offersInOrder: OfferInOrder)

    suspend fun deleteOfferInOrder(offersInOrderForDelete: List<OfferInOrder>)

    suspend fun deleteByOrderId(orderId: String = OrderInProgress.selectedOrderIdNonNullable)

    suspend fun getAmountActivatedAsync(offerId: String): Int?
}
