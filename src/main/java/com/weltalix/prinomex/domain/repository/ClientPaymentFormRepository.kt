/*
 * One suspend call that lists all client payment forms.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.ClientPaymentForm

interface ClientPaymentFormRepository {
    suspend fun listAllAsync(): List<ClientPaymentForm>
}
