/*
 * Reads restricted-mix client data through the DAO for the subsidiary and client ids that
 * GlobalValueUtils holds at the moment of each call. The public methods read those global values
 * and pass them to private overloads that take explicit ids. The lookups run in
 * subsidiary-then-client order.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.RestrictedMixClient
import com.weltalix.prinomex.model.dao.RestrictedMixClientDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class RestrictedMixClientRepository(
    private val restrictedMixClientDao: RestrictedMixClientDao,
    private val globalValueUtils: GlobalValueUtils
) {

    private suspend fun getAsync(subsidiaryId: String, clientId: String): RestrictedMixClient =
        restrictedMixClientDao.get(subsidiaryId, clientId)

    suspend fun getByCurrentClientAsync() = getAsync(globalValueUtils.safeSubsidiaryId, globalValueUtils.clientId)

    private suspend fun getClientHasRestrictedMixAsync(subsidiaryId: String, clientId: String): Boolean {
        // Any count above zero, even one, gives true; a count of zero gives false.
        return (restrictedMixClientDao.getClientHasRestrictedMix(subsidiaryId, clientId) > 0)
    }

    suspend fun getClientHasRestrictedMixAsync(): Boolean {
        val clientId = globalValueUtils.clientId

        return getClientHasRestrictedMixAsync(globalValueUtils.safeSubsidiaryId, clientId)
    }
}
