/*
 * Declares suspend checks on whether the seller may sell to a client in a subsidiary or sells to
 * it for another company, plus a full read of user-client links.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.domain.model.UserClient

interface UserClientRepository {
    /**
     * The default reads LoggedUser.currentUserIdOrThrow each time the argument is omitted, before
     * the implementation runs.
     */
    suspend fun canSellToCurrentClientInCurrentSubsidiaryAsync(
        userIdInCurrentCompany: String = LoggedUser.currentUserIdOrThrow,
        clientId: String,
        subsidiaryId: String
    ): Boolean

    suspend fun getAllAsync(): List<UserClient>

    suspend fun checkIfTheSellerSellsForThatCustomerToAnotherCompany(clientId: String, subsidiaryId: String): Boolean
}
