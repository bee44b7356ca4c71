/*
 * Answers seller-to-client permission questions and lists user-client links by passing each call
 * straight to UserClientDao. It keeps no state or caching of its own, so every result reflects the
 * local database at the moment of the call.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.UserClientDao
import com.weltalix.prinomex.domain.model.UserClient
import com.weltalix.prinomex.domain.repository.UserClientRepository

class UserClientRepositoryImpl(private val userClientDao: UserClientDao) :
    UserClientRepository {

    override suspend fun canSellToCurrentClientInCurrentSubsidiaryAsync(
        userIdInCurrentCompany: String,
        clientId: String,
        subsidiaryId: String
    ): Boolean =
            userClientDao.countByUserIdAndSubsidiaryIdId(
                userIdInCurrentCompany,
                clientId,
                subsidiaryId
            ) > 0

    override suspend fun getAllAsync(): List<UserClient> =
        userClientDao.getList()

    override suspend fun checkIfTheSellerSellsForThatCustomerToAnotherCompany(clientId: String, subsidiaryId: String): Boolean =
        userClientDao.checkIfTheSellerSellsForThatCustomerToAnotherCompany(clientId, subsidiaryId)

}
