/*
 * Answers whether the current client has a restricted mix in the current subsidiary. The public
 * method reads both ids from GlobalValueUtils and passes them to the private overload, which asks
 * the DAO for a count.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.RestrictedMixClientDao
import com.weltalix.prinomex.domain.repository.RestrictedMixClientRepository

class RestrictedMixClientRepositoryImpl(
    private val restrictedMixClientDao: RestrictedMixClientDao,
    private val globalValueUtils: GlobalValueUtils
) : RestrictedMixClientRepository {

    private suspend fun getClientHasRestrictedMixAsync(
        subsidiaryId: String,
        clientId: String
    ): Boolean {
        // Any positive count means true; zero matching rows means false.
        return restrictedMixClientDao.getClientHasRestrictedMix(
            subsidiaryId = subsidiaryId,
            clientId = clientId
        ) > 0
    }


    override suspend fun getClientHasRestrictedMixAsync(): Boolean {
        val clientId: String = globalValueUtils.clientId
        val subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId()

        return getClientHasRestrictedMixAsync(
            subsidiaryId = subsidiaryId,
            clientId = clientId
        )
    }
}
