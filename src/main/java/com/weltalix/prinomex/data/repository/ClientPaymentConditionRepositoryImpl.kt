/*
 * Returns every client payment condition by delegating straight to
 * ClientPaymentConditionDao.listAll, with no filtering, caching or mapping here.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.ClientPaymentConditionDao
import com.weltalix.prinomex.domain.model.ClientPaymentCondition
import com.weltalix.prinomex.domain.repository.ClientPaymentConditionRepository

internal class ClientPaymentConditionRepositoryImpl(
    private val clientPaymentConditionDao: ClientPaymentConditionDao
) : ClientPaymentConditionRepository {

    override suspend fun listAllAsync(): List<ClientPaymentCondition> =
        clientPaymentConditionDao.listAll()
}
