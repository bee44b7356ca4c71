/*
 * One suspend call that lists all client payment conditions.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.ClientPaymentCondition

interface ClientPaymentConditionRepository {
    suspend fun listAllAsync(): List<ClientPaymentCondition>
}
