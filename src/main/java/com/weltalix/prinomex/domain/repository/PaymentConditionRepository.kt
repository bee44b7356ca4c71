/*
 * Declares suspend reads of payment conditions: single lookups by id or by payment form that
 * return null when none matches, and lists by payment form or of all conditions.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.PaymentCondition

interface PaymentConditionRepository {
    suspend fun getByIdAsync(paymentConditionId: String): PaymentCondition?
    suspend fun listByClientAndPaymentFormIdAsync(paymentFormId: String): List<PaymentCondition>
    /**
     * The default is read from OrderInProgress each time the argument is omitted, so such a call
     * uses the order's condition at that moment; the same holds for getDescriptionByIdAsync.
     */
    suspend fun getPercentageAsync(paymentConditionId: String = OrderInProgress.paymentConditionId): Double
    suspend fun getDescriptionByIdAsync(paymentConditionId: String = OrderInProgress.paymentConditionId): String
    suspend fun getByIdToCurrentClientAsync(paymentConditionId: String): PaymentCondition?
    suspend fun getFirstByPaymentFormIdAsync(paymentFormId: String): PaymentCondition?
    suspend fun listAllAsync() : List<PaymentCondition>
}
