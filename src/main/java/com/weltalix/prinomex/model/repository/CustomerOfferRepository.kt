/*
 * Looks up customer offers for a list of offer ids, limiting the DAO query to the client id and
 * subsidiary id held in GlobalValueUtils at call time.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.dao.CustomerOfferDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class CustomerOfferRepository(
    private val customerOfferDao: CustomerOfferDao,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun getCustomerOfferListFromOfferIds(offersIds: List<String>) =
        customerOfferDao.getCustomerOfferListFromOffersIds(
            offersIds,
            globalValueUtils.clientId,
            globalValueUtils.safeSubsidiaryId
        )
}
