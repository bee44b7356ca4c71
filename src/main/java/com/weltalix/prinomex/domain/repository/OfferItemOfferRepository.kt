/*
 * Links between order items and offers: query them by item or by whole order within a subsidiary,
 * insert them, and delete matches either for one item and offer or for many items.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.OrderItemOffer

interface OfferItemOfferRepository {
    suspend fun getByOrderItemId(orderItemId: String, orderId: String, subsidiaryId: String): List<OrderItemOffer>

    suspend fun getByOrderItemOffer(orderId: String, subsidiaryId: String): List<OrderItemOffer>

    suspend fun findAndDeleteAsync(orderItemId: String, orderId: String, offerId: String, subsidiaryId: String)

    suspend fun findAndDeleteAsync(orderItemIdList: List<String>, orderId: String, subsidiaryId: String)

    suspend fun insertAsync(vararg orderItemOffer: OrderItemOffer)
}
