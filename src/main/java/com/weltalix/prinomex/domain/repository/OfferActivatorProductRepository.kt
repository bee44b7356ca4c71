/*
 * Offer activator product data: activators of an offer, of a product or of product lists within a
 * subsidiary, whether a product activates an offer for a client, an offer's group and subgroup
 * ids, and disabled activator products under a price table. Every member suspends except the
 * minimum-to-activate calculation.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.GroupIdsAndSubGroupIds
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.Product

interface OfferActivatorProductRepository {
    suspend fun getActivatorProductAsync(
        productId: String,
        offerId: String,
        subsidiaryId: String
    ): OfferActivatorProduct?

    suspend fun getSafeListNonValidate(
        offersIds: List<String>,
        subsidiaryId: String,
    ): List<OfferActivatorProduct>

    suspend fun listAsync(
        offerId: String,
        subsidiaryId: String
    ): List<OfferActivatorProduct>

    /**
     * The restricted-mix flag comes from the caller rather than from clientId, so it must match
     * the client that is passed in.
     */
    suspend fun isActivatorAsync(
        productId: String,
        subsidiaryId: String,
        clientId: String,
        thisClientHasRestrictedMix: Boolean
    ): Boolean

    suspend fun getFirstAsync(
        offerId: String,
        subsidiaryId: String
    ): OfferActivatorProduct?

    suspend fun getActivatorListByProductIdAsync(productId: String, subsidiaryId: String): List<OfferActivatorProduct>
    suspend fun getActivatorListByProductIdsAsync(
        productIds: List<String>,
        subsidiaryId: String
    ): List<OfferActivatorProduct>
    /**
     * Not a suspend function despite the Async suffix, so it can be called outside a coroutine. It
     * works on offer and activator objects that are already loaded, not on ids.
     */
    fun getMinimumToActivateWithNextAmountActivatedAsync(offer: Offer, offerActivatorProduct: OfferActivatorProduct, nextAmountActivated: Int): Double

    suspend fun hasExistMinimumToActiveInOffer(offerId: String): Boolean

    suspend fun getGroupIdsAndSubGroupIdsAsync(
        offerId: String,
        subsidiaryId: String
    ): GroupIdsAndSubGroupIds

    suspend fun getOfferActivatorProductListAsync(
        offerIdsList: List<String>,
        clientId: String,
        subsidiaryId: String
    ): List<OfferActivatorProduct>

    /**
     * Returns Product models, not activator records, and needs a price table id as well as the
     * offer and subsidiary.
     */
    suspend fun getDisabledOfferActivatorProducts(
        offerId: String,
        productIds: List<String>,
        subsidiaryId: String,
        priceTableId: String
    ): List<Product>
}
