/*
 * Filters offer activator products down to those whose offer is valid for a given client. Both
 * public entry points load activators from the repository, for one product id or for several,
 * within a subsidiary. They then pass them to a shared private filter. That filter asks
 * LoadValidOfferUseCase which of the activators' offers are valid for the client, subsidiary and
 * restricted-mix flag.
 */
package com.weltalix.prinomex.business.corebusiness.offer.validator.activator

import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidOfferUseCase
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.domain.model.OfferActivatorProduct

class LoadValidOfferActivatorUseCase(
    private val loadValidOfferUseCase: LoadValidOfferUseCase,
    private val offerActivatorProductRepository: OfferActivatorProductRepositoryImpl
) {

    /**
     * Same filtering as the list variant, starting from the activators of a single product.
     */
    suspend fun getOnlyValidActivatorsAsync(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean
    ): List<OfferActivatorProduct> =
        getOnlyValidActivatorsAsync(
            offerActivatorProductRepository.getActivatorListByProductIdAsync(productId, subsidiaryId),
            clientId,
            subsidiaryId,
            thisClientHasRestrictedMix
        )

    suspend fun getOnlyValidActivatorsByListProductIdsAsync(
        productIds: List<String>,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean
    ): List<OfferActivatorProduct> =
        getOnlyValidActivatorsAsync(
            offerActivatorProductRepository.getActivatorListByProductIdsAsync(productIds, subsidiaryId),
            clientId,
            subsidiaryId,
            thisClientHasRestrictedMix
        )

    // Keeps only the activators whose offer is among the valid offers for the client.
    private suspend fun getOnlyValidActivatorsAsync(
        offerActivatorProductList: List<OfferActivatorProduct>,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean
    ): List<OfferActivatorProduct> {
        // Ids are passed without removing duplicates, so several activators on one offer repeat
        // its id.
        val offersIds = offerActivatorProductList.map { it.offerId }
        val offers = loadValidOfferUseCase.executeByOffersIdsAsync(
            offersIds,
            clientId,
            subsidiaryId,
            thisClientHasRestrictedMix
        )

        // Activator order is kept. If activators carry offer ids A, B and A and only offer A comes
        // back valid, both A activators remain. An empty valid-offer list yields an empty result.
        return offerActivatorProductList.filter { activator -> offers.any { activator.offerId == it.offerId } }
    }
}
