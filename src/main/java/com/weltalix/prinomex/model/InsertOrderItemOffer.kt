/*
 * Stores a new OrderItemOffer built from the given ids and the amount held in the IntRef at call
 * time, such as one written by OnChangeItemAmountCallback.
 */
package com.weltalix.prinomex.model

import kotlin.jvm.internal.Ref

suspend fun insertOrderItemOffer(itemId: String, selectedOfferId: String, orderId: String, correctNewAmount: Ref.IntRef, subsidiaryId: String) {
    OrderInProgress.orderItemOfferRepository.insertAsync(
        OrderItemOffer(
            itemId,
            selectedOfferId,
            orderId,
            correctNewAmount.element,
            subsidiaryId
        )
    )
}
