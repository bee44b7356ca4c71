/*
 * Reads and writes offer-in-order rows through OfferInOrderDao, scoping queries by order,
 * subsidiary and client IDs. Defaults come from OrderInProgress and GlobalValueUtils and are
 * evaluated on each call, so they follow whichever order is selected at that moment. Cart reads
 * and single-offer lookups also pass today's date from DateUtils; the no-date variant and deletes
 * do not.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.dao.OfferInOrderDao
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class OfferInOrderRepository(
    private val offerInOrderDao: OfferInOrderDao,
    private val globalValueUtils: GlobalValueUtils
) {
    /**
     * Callers may override any filter; omitted ones resolve to the selected order and the current
     * subsidiary and client.
     */
    suspend fun getListInCartAsync(
        orderId: String = OrderInProgress.selectedOrderIdNonNullable,
        subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId(),
        clientId: String = globalValueUtils.getClientId()
    ): List<OfferInOrder> =
        offerInOrderDao.getList(orderId, subsidiaryId, clientId, DateUtils.getDate())

    // Inserts the offer only when no existing row was updated
    suspend fun saveOfferInOrderAsync(offersInOrder: OfferInOrder) {
        if (offerInOrderDao.update(offersInOrder) == 0) {
            offerInOrderDao.insert(offersInOrder)
        }
    }

    /**
     * With no selected order this queries with an empty order ID rather than failing, unlike the
     * selectedOrderIdNonNullable defaults elsewhere.
     */
    suspend fun getOfferIdForCurrentOrderAsync(offerId: String) =
        offerInOrderDao.getByOrderIdAndOfferId(
            OrderInProgress.selectedOrder?.orderId ?: "",
            offerId,
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId(),
            DateUtils.getDate()
        )

    /**
     * A null amount from the DAO is reported as 0, so callers always receive a number.
     */
    suspend fun getAmountActivatedAsync(offerId: String) = offerInOrderDao.getAmountActivatedByOrderIdAndOfferId(
        OrderInProgress.selectedOrder?.orderId ?: "",
        offerId,
        globalValueUtils.getSafeSubsidiaryId(),
        globalValueUtils.getClientId(),
        DateUtils.getDate()
    ) ?: 0

    suspend fun deleteOfferInOrder(offersInOrderForDelete: List<OfferInOrder>) {
        // Spreads the list into the DAO's vararg parameter; an empty list passes no rows.
        offerInOrderDao.delete(*offersInOrderForDelete.toTypedArray())
    }

    suspend fun deleteByOrderId(orderId: String = OrderInProgress.selectedOrderIdNonNullable) {
        offerInOrderDao.deleteByOrderId(orderId, globalValueUtils.getClientId(), globalValueUtils.getSafeSubsidiaryId())
    }

    /**
     * Uses the same order, subsidiary and client filters as getListInCartAsync but omits the date
     * argument.
     */
    suspend fun getAllListInCurrentOrderNoDateValidateAsync(
        orderId: String = OrderInProgress.selectedOrderIdNonNullable,
        subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId(),
        clientId: String = globalValueUtils.getClientId()
    ): List<OfferInOrder> {
        return offerInOrderDao.getAllListInCurrentOrderNoDateValidate(orderId, subsidiaryId, clientId)
    }
}
