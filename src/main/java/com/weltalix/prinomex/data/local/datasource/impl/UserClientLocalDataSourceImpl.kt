/*
 * Answers whether a seller may sell to a client in a subsidiary by delegating to UserClientDao,
 * and exposes every stored user-client link.
 */
package com.weltalix.prinomex.data.local.datasource.impl

import com.weltalix.prinomex.data.local.dao.UserClientDao
import com.weltalix.prinomex.data.local.datasource.abstraction.UserClientLocalDataSource
import com.weltalix.prinomex.domain.model.UserClient

class UserClientLocalDataSourceImpl(private val userClientDao: UserClientDao) : UserClientLocalDataSource {
    override suspend fun checkIfTheSellerSellsForThatCustomerToAnotherCompany(clientId: String, subsidiaryId: String): Boolean =
        userClientDao.checkIfTheSellerSellsForThatCustomerToAnotherCompany(clientId, subsidiaryId)

    /**
     * Turns the DAO's row count into a yes/no answer: a count of 0 gives false, and any positive
     * count, such as 3, gives true.
     */
    override suspend fun canSellToCurrentClientInCurrentSubsidiaryAsync(
        userIdInCurrentCompany: String,
        clientId: String,
        subsidiaryId: String
    ): Boolean = userClientDao.countByUserIdAndSubsidiaryIdId(userIdInCurrentCompany, clientId, subsidiaryId) > 0


    override suspend fun getAllAsync(): List<UserClient> =
        userClientDao.getList()

}
