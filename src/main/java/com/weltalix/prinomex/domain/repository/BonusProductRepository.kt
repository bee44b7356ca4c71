/*
 * Suspend queries for an offer's bonus products within a subsidiary: the first one or null, the
 * full list, or the list across many offer ids.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.OfferBonusProduct

interface BonusProductRepository {
    suspend fun getFirstAsync(offerId: String, subsidiaryId: String): OfferBonusProduct?

    suspend fun listAsync(offerId: String, subsidiaryId: String): List<OfferBonusProduct>

    suspend fun getSafeListFromOffersIdsNonValidateAsync(
        offerIdList: List<String>,
        subsidiaryId: String
    ): List<OfferBonusProduct>
}
