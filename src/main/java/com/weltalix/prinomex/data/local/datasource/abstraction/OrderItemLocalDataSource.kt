/*
 * Declares two suspend order-item queries scoped by subsidiary: one filtered by offer, client,
 * current open order and an Int date window, and one that turns product ids into item ids for an
 * order.
 */
package com.weltalix.prinomex.data.local.datasource.abstraction

import com.weltalix.prinomex.domain.model.OrderItem

interface OrderItemLocalDataSource {
    suspend fun getAllSubsidizedOrderItemsByOfferInOthersOrders(
        currentOpenOrderId: String,
        clientId: String,
        subsidiaryId: String,
        offerId: String,
        offerStartDate: Int,
        offerFinalDate: Int,
        orderItemsIdsInOfferBonusProduct: List<String>
    ): List<OrderItem>

    suspend fun getOrderItemsIdsFromProductIds(
        productIds: List<String>,
        orderId: String,
        subsidiaryId: String
    ): List<String>
}
