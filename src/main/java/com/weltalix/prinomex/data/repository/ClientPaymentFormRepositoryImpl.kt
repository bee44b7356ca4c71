/*
 * Returns every client payment form straight from ClientPaymentFormDao.listAll, with no filtering,
 * caching or mapping in this class.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.ClientPaymentFormDao
import com.weltalix.prinomex.domain.model.ClientPaymentForm
import com.weltalix.prinomex.domain.repository.ClientPaymentFormRepository

internal class ClientPaymentFormRepositoryImpl(
    private val clientPaymentFormDao: ClientPaymentFormDao
) : ClientPaymentFormRepository {

    override suspend fun listAllAsync(): List<ClientPaymentForm> = clientPaymentFormDao.listAll()
}
