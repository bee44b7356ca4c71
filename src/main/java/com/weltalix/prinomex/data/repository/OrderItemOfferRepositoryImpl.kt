/*
 * Forwards order-item offer inserts, deletes and lookups straight to OrderItemOfferDao without
 * adding any scoping or defaults of its own. Every query is narrowed only by the order and
 * subsidiary ids the caller passes.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.OrderItemOfferDao
import com.weltalix.prinomex.domain.model.OrderItemOffer
import com.weltalix.prinomex.domain.repository.OfferItemOfferRepository

class OrderItemOfferRepositoryImpl(private val orderItemOfferDao: OrderItemOfferDao) :
    OfferItemOfferRepository {

    override suspend fun insertAsync(vararg orderItemOffer: OrderItemOffer) {
        orderItemOfferDao.insert(*orderItemOffer)
    }

    override suspend fun findAndDeleteAsync(
        orderItemId: String,
        orderId: String,
        offerId: String,
        subsidiaryId: String
    ) {
        orderItemOfferDao.findAndDelete(orderItemId, orderId, offerId, subsidiaryId)
    }

    /**
     * Deletes for many order items at once and, unlike the overload above, without an offer
     * filter.
     */
    override suspend fun findAndDeleteAsync(
        orderItemIdList: List<String>,
        orderId: String,
        subsidiaryId: String
    ) {
        orderItemOfferDao.findAndDelete(orderItemIdList, orderId, subsidiaryId)
    }

    override suspend fun getByOrderItemId(
        orderItemId: String,
        orderId: String,
        subsidiaryId: String
    ): List<OrderItemOffer> {
        return orderItemOfferDao.getByOrderItemId(orderItemId, orderId, subsidiaryId)
    }

    /**
     * Despite its name, this returns all order-item offers of the order in the subsidiary via
     * getByOrderId.
     */
    override suspend fun getByOrderItemOffer(orderId: String, subsidiaryId: String): List<OrderItemOffer> =
        orderItemOfferDao.getByOrderId(orderId, subsidiaryId)

}
