/*
 * Looks up payment conditions through PaymentConditionDao, scoping each query except listAllAsync
 * to the subsidiary from globalValueUtils.safeSubsidiaryId. The client variants also scope to
 * globalValueUtils.clientId. Nullable DAO results for lists, descriptions and percentages are
 * turned into defaults: an empty list, an empty string or 0.0. Only the three single-condition
 * getters can return null.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.PaymentConditionDao
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.domain.repository.PaymentConditionRepository

class PaymentConditionRepositoryImpl(
    private val paymentConditionDao: PaymentConditionDao,
    private val globalValueUtils: GlobalValueUtils
) : PaymentConditionRepository {

    /**
     * Filters by subsidiary only; getByIdToCurrentClientAsync below also passes the current
     * client.
     */
    override suspend fun getByIdAsync(paymentConditionId: String): PaymentCondition? {
        return paymentConditionDao.getById(
            paymentConditionId, globalValueUtils.safeSubsidiaryId
        )
    }

    override suspend fun getByIdToCurrentClientAsync(paymentConditionId: String): PaymentCondition? {
        return paymentConditionDao.getByPaymentConditionIdToCurrentClient(
            paymentConditionId,
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    /**
     * Returns a single condition for the payment form rather than the list that
     * listByClientAndPaymentFormIdAsync gives.
     */
    override suspend fun getFirstByPaymentFormIdAsync(paymentFormId: String): PaymentCondition? {
        return paymentConditionDao.getFirstByPaymentFormIdToCurrentClient(
            paymentFormId,
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    override suspend fun listByClientAndPaymentFormIdAsync(paymentFormId: String): List<PaymentCondition> {
        return paymentConditionDao.getListByCurrentClient(
            paymentFormId,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId
        ).orEmpty()
    }

    override suspend fun getDescriptionByIdAsync(paymentConditionId: String): String {
        return paymentConditionDao.getDescriptionById(
            paymentConditionId, globalValueUtils.safeSubsidiaryId
        ).orEmpty()
    }

    /**
     * An absent percentage becomes 0.0, which callers cannot tell apart from a stored zero.
     */
    override suspend fun getPercentageAsync(paymentConditionId: String): Double {
        return paymentConditionDao.getPercentage(paymentConditionId, globalValueUtils.safeSubsidiaryId)
            ?: 0.0
    }

    /**
     * Passes no subsidiary or client, unlike every other method here.
     */
    override suspend fun listAllAsync(): List<PaymentCondition> {
        return paymentConditionDao.listAll()
    }

}
