/*
 * Fetches payment forms through the DAO. The client-scoped queries take the current client and
 * subsidiary ids from GlobalValueUtils, while the id lookups and the description lookup pass only
 * form ids. The description lookup defaults to the order in progress's form id and falls back to
 * an empty string.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.dao.PaymentFormDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class PaymentFormRepository(
    private val paymentFormDao: PaymentFormDao,
    private val globalValueUtils: GlobalValueUtils
) {
    /**
     * Passes the subsidiary id before the client id, unlike the other client-scoped calls here.
     */
    suspend fun listByCurrentClientIfExistsPaymentConditionAsync() =
        paymentFormDao.listByCurrentClientIfExistsPaymentCondition(
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )

    suspend fun getDescriptionAsync(paymentFormId: String = OrderInProgress.paymentFormId) =
        paymentFormDao.getDescription(paymentFormId) ?: ""

    suspend fun getByIdAsync(paymentFormId: String): PaymentForm? = paymentFormDao.getById(paymentFormId)

    /**
     * This overload hands the whole id list to a single DAO call rather than querying each id.
     */
    suspend fun getByIdAsync(paymentFormId: List<String>) = paymentFormDao.getByIds(paymentFormId)

    /**
     * Named arguments keep the client and subsidiary ids from being swapped.
     */
    suspend fun getFirstToCurrentClientAsync() = paymentFormDao.getFirstToCurrentClient(
        clientId = globalValueUtils.getClientId(),
        subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
    )

    suspend fun getByPaymentFormIdToCurrentClientAsync(paymentFormId: String) =
        paymentFormDao.getByPaymentFormIdToCurrentClient(
            paymentFormId,
            globalValueUtils.getClientId(),
            globalValueUtils.getSafeSubsidiaryId()
        )
}
