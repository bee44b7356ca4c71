/*
 * Looks up payment conditions through the DAO and scopes every query to the subsidiary id from
 * GlobalValueUtils. The client-specific lookups also scope to the current client id. Two lookups
 * default their id to the order in progress and swap a missing result for an empty description or
 * a zero percentage, so their callers never get null.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.dao.PaymentConditionDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class PaymentConditionRepository(
    private val paymentConditionDao: PaymentConditionDao,
    private val globalValueUtils: GlobalValueUtils,
) {
    /**
     * Scoped only by subsidiary, not by client, so it can return a condition the current client is
     * not linked to.
     */
    suspend fun getByIdAsync(paymentConditionId: String): PaymentCondition? =
        paymentConditionDao.getById(paymentConditionId, globalValueUtils.getSafeSubsidiaryId())

    suspend fun getByIdToCurrentClientAsync(paymentConditionId: String) =
        paymentConditionDao.getByPaymentConditionIdToCurrentClient(
            paymentConditionId,
            globalValueUtils.getClientId(),
            globalValueUtils.getSafeSubsidiaryId()
        )

    suspend fun getFirstByPaymentFormIdAsync(paymentFormId: String) =
        paymentConditionDao.getFirstByPaymentFormIdToCurrentClient(
            paymentFormId,
            globalValueUtils.getClientId(),
            globalValueUtils.getSafeSubsidiaryId()
        )

    /**
     * This DAO call takes the subsidiary id before the client id, the reverse of the other client
     * queries in this class.
     */
    suspend fun listByClientAndPaymentFormIdAsync(paymentFormId: String) =
        paymentConditionDao.getListByCurrentClient(
            paymentFormId,
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )

    suspend fun getDescriptionByIdAsync(paymentConditionId: String = OrderInProgress.paymentConditionId) =
        paymentConditionDao.getDescriptionById(
            paymentConditionId,
            globalValueUtils.getSafeSubsidiaryId()
        ) ?: ""

    suspend fun getPercentageAsync(paymentConditionId: String = OrderInProgress.paymentConditionId) =
        paymentConditionDao.getPercentage(
            paymentConditionId,
            globalValueUtils.getSafeSubsidiaryId()
        ) ?: 0.toDouble()
}
