/*
 * Contract for reading user-client links and checking sales rights per client and subsidiary. The
 * default user id is read from LoggedUser.currentUserIdOrThrow at each call that omits it.
 */
package com.weltalix.prinomex.data.local.datasource.abstraction

import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.domain.model.UserClient

interface UserClientLocalDataSource {
    suspend fun getAllAsync(): List<UserClient>
    suspend fun canSellToCurrentClientInCurrentSubsidiaryAsync(userIdInCurrentCompany: String = LoggedUser.currentUserIdOrThrow, clientId: String, subsidiaryId: String): Boolean
    suspend fun checkIfTheSellerSellsForThatCustomerToAnotherCompany(clientId: String,subsidiaryId: String): Boolean
}
