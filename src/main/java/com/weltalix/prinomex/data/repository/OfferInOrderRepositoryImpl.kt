/*
 * Reads and writes the offers attached to orders through OfferInOrderDao, narrowing each query by
 * order, subsidiary and client. The cart and current-order lookups also pass today's date from
 * DateUtils, so their results depend on the day they run. The no-date variant leaves that argument
 * out. Some methods take the ids as arguments, while others read the order from
 * OrderInProgress.selectedOrder and the subsidiary and client from globalValueUtils, so those
 * follow whichever order and client are current at call time.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OfferInOrderDao
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository

class OfferInOrderRepositoryImpl(
    private val offerInOrderDao: OfferInOrderDao,
    private val globalValueUtils: GlobalValueUtils
) : OfferInOrderRepository {

    override suspend fun getListInCartAsync(
        orderId: String,
        subsidiaryId: String,
        clientId: String
    ): List<OfferInOrder> {
        val currentDate = DateUtils.getDate()
        return offerInOrderDao.getList(orderId, subsidiaryId, clientId, currentDate)
    }

    override suspend fun saveOfferInOrderAsync(offersInOrder: OfferInOrder) {
        // Acts as an upsert: update reports how many rows it changed, and only when that count is
        // zero is the offer inserted, so saving the same offer twice updates it instead of adding
        // a second row.
        if (offerInOrderDao.update(offersInOrder) == 0) offerInOrderDao.insert(offersInOrder)
    }

    override suspend fun getOfferIdForCurrentOrderAsync(offerId: String): OfferInOrder? {
        val orderId = OrderInProgress.selectedOrder?.orderId.orEmpty()
        return offerInOrderDao.getByOrderIdAndOfferId(
            orderId,
            offerId,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            DateUtils.getDate()
        )
    }

    override suspend fun getAmountActivatedAsync(offerId: String): Int {
        val orderId = OrderInProgress.selectedOrder?.orderId.orEmpty()
        val offerActivated = offerInOrderDao.getAmountActivatedByOrderIdAndOfferId(
            orderId,
            offerId,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            DateUtils.getDate()
        )
        // A missing row comes back as null and is reported as 0 activated.
        return offerActivated ?: 0
    }

    override suspend fun deleteOfferInOrder(offersInOrderForDelete: List<OfferInOrder>) {
        offerInOrderDao.delete(*offersInOrderForDelete.toTypedArray())
    }

    override suspend fun deleteByOrderId(orderId: String) {
        offerInOrderDao.deleteByOrderId(
            orderId,
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    override suspend fun getAllListInCurrentOrderNoDateValidateAsync(
        orderId: String,
        subsidiaryId: String,
        clientId: String
    ): List<OfferInOrder> {
        // Same filters as getListInCartAsync but without the current date, so rows are returned
        // whatever date check the dated query would apply.
        return offerInOrderDao.getAllListInCurrentOrderNoDateValidate(orderId, subsidiaryId, clientId)
    }
}
