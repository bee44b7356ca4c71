/*
 * Fetches customer offers for the given offer ids, within one client and one subsidiary.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.CustomerOffer

interface CustomerOfferRepository {
    suspend fun getCustomerOfferListFromOfferIds(offersIds: List<String>, clientId: String, subsidiaryId: String): List<CustomerOffer>
}
