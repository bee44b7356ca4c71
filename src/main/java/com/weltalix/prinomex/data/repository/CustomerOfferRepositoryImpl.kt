/*
 * Fetches customer offers by delegating straight to the DAO. Results are filtered by a list of
 * offer ids, a client id and a subsidiary id, and no extra logic is added.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.CustomerOfferDao
import com.weltalix.prinomex.domain.model.CustomerOffer
import com.weltalix.prinomex.domain.repository.CustomerOfferRepository

class CustomerOfferRepositoryImpl(private val customerOfferDao: CustomerOfferDao) : CustomerOfferRepository {
    override suspend fun getCustomerOfferListFromOfferIds(
        offersIds: List<String>,
        clientId: String,
        subsidiaryId: String
    ): List<CustomerOffer> = customerOfferDao.getCustomerOfferListFromOffersIds(offersIds, clientId, subsidiaryId)

}
