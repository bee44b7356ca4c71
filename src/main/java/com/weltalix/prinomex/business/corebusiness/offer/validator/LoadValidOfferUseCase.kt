/*
 * Works out which offers a client may actually receive in a subsidiary. Every public entry point
 * ends in the list-based executeAsync. There, loadAllDataToValidOfferUseCase gathers the
 * client-specific data for the offers, and validatorLoadOfferUseCase keeps only the offers that
 * pass. Lookups by id first fetch offers through the repository's minimal validation. Lookups by
 * product first turn the product's activator records into offer ids.
 */
package com.weltalix.prinomex.business.corebusiness.offer.validator

import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct

class LoadValidOfferUseCase(
    private val offerRepository: OfferRepositoryImpl,
    private val offerActivatorProductRepository: OfferActivatorProductRepositoryImpl,
    private val loadAllDataToValidOfferUseCase: LoadAllDataToValidOfferUseCase,
    private val validatorLoadOfferUseCase: ValidatorLoadOfferUseCase,
) {

    /**
     * The named argument offer selects the private single-offer overload, so a null result from
     * the repository flows through as a null Offer.
     */
    suspend fun executeAsync(
        offerId: String,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean,
    ): Offer? {
        val offer = offerRepository.getOfferWithMinimalValidateAsync(offerId, subsidiaryId)
        return executeAsync(
            offer = offer,
            clientId = clientId,
            subsidiaryId = subsidiaryId,
            thisClientHasRestrictedMix = thisClientHasRestrictedMix
        )
    }

    suspend fun executeByOfferIdsAsync(
        offersIds: List<String>,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean,
    ): List<Offer> {
        val offerList = offerRepository.getOfferListWithMinimalValidateAsync(offersIds, subsidiaryId)
        return executeAsync(
            offers = offerList,
            clientId = clientId,
            subsidiaryId = subsidiaryId,
            thisClientHasRestrictedMix = thisClientHasRestrictedMix
        )
    }

    // Validates a single offer by reusing the list validation
    private suspend fun executeAsync(
        offer: Offer?,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean,
    ): Offer? {
        // A null offer becomes an empty list, so validation runs on nothing and firstOrNull yields
        // null. A present offer comes back only if the validator keeps it.
        return executeAsync(
            offers = listOfNotNull(offer),
            clientId = clientId,
            subsidiaryId = subsidiaryId,
            thisClientHasRestrictedMix = thisClientHasRestrictedMix
        ).firstOrNull()
    }

    suspend fun executeByOffersIdsAsync(
        offersIds: List<String>,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean,
    ): List<Offer> {
        val offers = offerRepository.getOfferListWithMinimalValidateAsync(offersIds, subsidiaryId)
        return executeAsync(
            offers = offers,
            clientId = clientId,
            subsidiaryId = subsidiaryId,
            thisClientHasRestrictedMix = thisClientHasRestrictedMix
        )
    }

    /**
     * The loader must run before the validator, because the validator filters the loader's
     * unvalidated result rather than the raw offers. The same clientId, subsidiaryId and
     * restricted-mix flag reach the loader for every offer in the list.
     */
    suspend fun executeAsync(
        offers: List<Offer>,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean
    ): List<Offer> {
        val allOfferDataNonValidate = loadAllDataToValidOfferUseCase.executeAsync(
            offers = offers,
            clientId = clientId,
            subsidiaryId = subsidiaryId,
            thisClientHasRestrictedMix = thisClientHasRestrictedMix
        )
        return validatorLoadOfferUseCase.getOnlyValidOffers(allOfferDataNonValidate)
    }

    /**
     * Returns the first offer in the order the validator yields them. It returns null when the
     * product has no activators or none of their offers pass.
     */
    suspend fun getFirstOnlyValidOfferAsync(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean,
    ): Offer? {
        return getOnlyValidOfferAsync(
            productId = productId,
            clientId = clientId,
            subsidiaryId = subsidiaryId,
            thisClientHasRestrictedMix = thisClientHasRestrictedMix
        ).firstOrNull()
    }

    suspend fun getOnlyValidOfferAsync(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean,
    ): List<Offer> {
        // Activator records tie the product to offers, and only their offerId is used downstream.
        val activators = offerActivatorProductRepository.getActivatorListByProductIdAsync(
            productId = productId,
            subsidiaryId = subsidiaryId
        )

        return getOnlyValidOfferAsync(
            offerActivatorProductList = activators,
            clientId = clientId,
            subsidiaryId = subsidiaryId,
            thisClientHasRestrictedMix = thisClientHasRestrictedMix
        )
    }

    private suspend fun getOnlyValidOfferAsync(
        offerActivatorProductList: List<OfferActivatorProduct>,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean,
    ): List<Offer> {
        // Each activator contributes its offerId, so several activators of one offer put that id
        // into the request more than once. No activators give an empty id list.
        val offerIds = offerActivatorProductList.map { it.offerId }
        return executeByOffersIdsAsync(
            offersIds = offerIds,
            clientId = clientId,
            subsidiaryId = subsidiaryId,
            thisClientHasRestrictedMix = thisClientHasRestrictedMix
        )
    }
}
