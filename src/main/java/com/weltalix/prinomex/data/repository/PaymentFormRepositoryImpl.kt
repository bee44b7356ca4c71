/*
 * Reads payment forms from the local store through PaymentFormDao, scoping most queries to the
 * client and subsidiary that GlobalValueUtils holds at call time. Each method makes one suspend
 * DAO call. A null list from the DAO becomes an empty list, and a missing description becomes an
 * empty text. A missing first form for the client raises an exception.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.PaymentFormDao
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.domain.repository.PaymentFormRepository
import com.weltalix.prinomex.exception.PaymentFormListForThisClientNotFoundException

class PaymentFormRepositoryImpl(
    private val paymentFormDao: PaymentFormDao,
    private val globalValueUtils: GlobalValueUtils,
): PaymentFormRepository {

    /**
     * The subsidiary and client are read again on each call, so the result follows whichever
     * client is current when the coroutine runs.
     */
    override suspend fun listByCurrentClientIfExistsPaymentConditionAsync(): List<PaymentForm> {
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        val clientId = globalValueUtils.getClientId()
        return paymentFormDao.listByCurrentClientIfExistsPaymentCondition(subsidiaryId, clientId).orEmpty()
    }

    override suspend fun getDescriptionAsync(paymentFormId: String): String {
        return paymentFormDao.getDescription(paymentFormId) ?: ""
    }

    override suspend fun getByIdAsync(paymentFormId: String): PaymentForm? {
        return paymentFormDao.getById(paymentFormId)
    }

    override suspend fun getByIdAsync(paymentFormId: List<String>): List<PaymentForm> {
        return paymentFormDao.getByIds(paymentFormId).orEmpty()
    }

    /**
     * When the DAO finds no form, this throws PaymentFormListForThisClientNotFoundException
     * carrying the client id, so callers get a form or an exception and never null.
     */
    override suspend fun getFirstToCurrentClientAsync(): PaymentForm {
        return paymentFormDao.getFirstToCurrentClient(
            globalValueUtils.getClientId(),
            subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        ) ?: throw PaymentFormListForThisClientNotFoundException(extra = globalValueUtils.getClientId())
    }

    override suspend fun getByPaymentFormIdToCurrentClientAsync(paymentFormId: String): PaymentForm? {
        return paymentFormDao.getByPaymentFormIdToCurrentClient(
            paymentFormId,
            clientId = globalValueUtils.getClientId(),
            subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        )
    }

    override suspend fun hasCreditCardPaymentFormAsync(clientId: String, subsidiaryId: String): Boolean {
        // The DAO returns a count: a count of 2 gives true and a count of 0 gives false.
        return paymentFormDao.hasCreditCardPaymentForm(clientId, subsidiaryId) >0
    }

    override suspend fun listAsync(): List<PaymentForm>{
        return  paymentFormDao.list().orEmpty()
    }
}
