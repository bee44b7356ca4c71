/*
 * Fetches the offers in an order's cart, keyed by its order, subsidiary and client ids.
 */
package com.weltalix.prinomex.business.offer

import com.weltalix.prinomex.domain.model.Order

internal suspend fun offerInOrderListDeferred(offerUtils: OfferUtils, order: Order) = offerUtils
    .offerInOrderRepository.getListInCartAsync(order.orderId, order.subsidiaryId, order.clientId)
