/*
 * Declares suspend reads of payment forms by one id, by a list of ids, in full, or scoped to the
 * current client.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.PaymentForm

interface PaymentFormRepository {
    suspend fun getDescriptionAsync(paymentFormId: String): String
    suspend fun listAsync(): List<PaymentForm>
    suspend fun getByIdAsync(paymentFormId: String): PaymentForm?
    suspend fun hasCreditCardPaymentFormAsync(clientId: String, subsidiaryId: String): Boolean
    suspend fun getByIdAsync(paymentFormId: List<String>): List<PaymentForm>

    /**
     * Unlike the single lookups around it, this returns a non-null PaymentForm, so an
     * implementation cannot report "none" as null.
     */
    suspend fun getFirstToCurrentClientAsync(): PaymentForm
    suspend fun getByPaymentFormIdToCurrentClientAsync(paymentFormId: String): PaymentForm?
    suspend fun listByCurrentClientIfExistsPaymentConditionAsync() : List<PaymentForm>
}
