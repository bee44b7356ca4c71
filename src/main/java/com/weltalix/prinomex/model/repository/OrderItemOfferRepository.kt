/*
 * Forwards inserts, lookups and deletes of order-item offers to OrderItemOfferDao without extra
 * logic. Queries are keyed by order and subsidiary IDs that callers supply.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.OrderItemOffer
import com.weltalix.prinomex.model.dao.OrderItemOfferDao

class OrderItemOfferRepository(
    private val orderItemOfferDao: OrderItemOfferDao
) {
    suspend fun insertAsync(orderItemOffer: Array<OrderItemOffer>) {
        // Spreads the array into the DAO's vararg parameter.
        orderItemOfferDao.insert(*orderItemOffer)
    }

    suspend fun findAndDeleteAsync(orderItemId: String, orderId: String, offerId: String, subsidiaryId: String) {
        orderItemOfferDao.findAndDelete(orderItemId, orderId, offerId, subsidiaryId)
    }

    /**
     * Deletes by a list of order item IDs and takes no offer ID, unlike the single-item overload.
     */
    suspend fun findAndDeleteAsync(orderItemIdList: List<String>, orderId: String, subsidiaryId: String) {
        orderItemOfferDao.findAndDelete(orderItemIdList, orderId, subsidiaryId)
    }

    suspend fun getByOrderItemId(orderItemId: String, orderId: String, subsidiaryId: String) =
        orderItemOfferDao.getByOrderItemId(orderItemId, orderId, subsidiaryId)
}
