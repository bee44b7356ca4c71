/*
 * Implements OrderItemLocalDataSource by forwarding each call unchanged to OrderItemDao, with no
 * added logic, caching or error handling. Arguments keep the interface's order, so the DAO
 * parameters must line up with them.
 */
package com.weltalix.prinomex.data.local.datasource.impl

import com.weltalix.prinomex.data.local.dao.OrderItemDao
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderItemLocalDataSource
import com.weltalix.prinomex.domain.model.OrderItem

class OrderItemLocalDataSourceImpl(private val orderItemDao: OrderItemDao) :
    OrderItemLocalDataSource {

    /**
     * The expression body infers its return type from the DAO call, which must be compatible with
     * the declared List<String> or the override will not compile.
     */
    override suspend fun getOrderItemsIdsFromProductIds(
        productIds: List<String>,
        orderId: String,
        subsidiaryId: String
    ) = orderItemDao.getOrderItemsIdsFromProductIds(productIds, orderId, subsidiaryId)

    /**
     * All seven arguments pass through in the same order, and the inferred type must fit
     * List<OrderItem>.
     */
    override suspend fun getAllSubsidizedOrderItemsByOfferInOthersOrders(
        currentOpenOrderId: String,
        clientId: String,
        subsidiaryId: String,
        offerId: String,
        offerStartDate: Int,
        offerFinalDate: Int,
        orderItemsIdsInOfferBonusProduct: List<String>
    ) = orderItemDao.getAllSubsidizedOrderItemsByOfferInOthersOrders(
        currentOpenOrderId,
        clientId,
        subsidiaryId,
        offerId,
        offerStartDate,
        offerFinalDate,
        orderItemsIdsInOfferBonusProduct
    )
}
