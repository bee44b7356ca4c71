/*
 * Delegates removal of the offer matched by item, order, offer and subsidiary ids.
 */
package com.weltalix.prinomex.model

suspend fun findAndDeleteOrderItemOffer(itemId: String, orderId: String, offerId: String, subsidiaryId: String) {
    OrderInProgress.orderItemOfferRepository.findAndDeleteAsync(itemId, orderId, offerId, subsidiaryId)
}
