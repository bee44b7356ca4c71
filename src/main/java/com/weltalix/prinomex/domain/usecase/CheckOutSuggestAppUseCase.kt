/*
 * Returns the repository's Boolean check for a client and subsidiary pair: the no-argument execute
 * reads both ids from GlobalValueUtils, the other takes them directly, and both end in the same
 * private call.
 */
package com.weltalix.prinomex.domain.usecase

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.UserClientRepository

class CheckOutSuggestAppUseCase(
    private val userClientLoRepository: UserClientRepository,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun execute(): Boolean {
        // Both ids are read at call time, so they reflect whatever GlobalValueUtils holds at that
        // moment.
        return execute(globalValueUtils.clientId, globalValueUtils.getSafeSubsidiaryId())
    }

    suspend fun execute(
        clientId: String,
        subsidiaryId: String
    ): Boolean {
        return checkIfTheSellerSellsForThatCustomerToAnotherCompany(
            clientId,
            subsidiaryId
        )
    }

    private suspend fun checkIfTheSellerSellsForThatCustomerToAnotherCompany(
        clientId: String,
        subsidiaryId: String
    ): Boolean {
        return userClientLoRepository.checkIfTheSellerSellsForThatCustomerToAnotherCompany(
            clientId, subsidiaryId
        )
    }
}
