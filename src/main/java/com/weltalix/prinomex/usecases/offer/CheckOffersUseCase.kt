/*
 * Narrows offers and activator products to those with at least one bonus product in the client's
 * restricted mix. Each method returns its input unchanged when the global restricted-mix flag is
 * off. Otherwise it loads bonus products for the offer ids, keeps those the restricted mix
 * repository accepts, and keeps only offers with a surviving bonus product. The product variant
 * then maps the surviving offer ids back to products through activator records.
 */
package com.weltalix.prinomex.usecases.offer

import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.RestrictedMixRepository
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.KoinComponent
import org.koin.core.inject

class CheckOffersUseCase(
    private val offerActivatorProductRepository: OfferActivatorProductRepository,
    private val offerBonusProductRepository: BonusProductRepository,
    private val restrictedMixRepository: RestrictedMixRepository,
    private val globalValueUtils: GlobalValueUtils
): KoinComponent {

    /**
     * Resolved lazily by Koin on first access, so it is only needed once the product method runs
     * with the flag on.
     */
    private val offerRepository: OfferRepository by inject()


    /**
     * Example: offers A and B with bonus products A→p1 and B→p2, where only p1 is in the mix,
     * gives [A]. An offer with no bonus products is dropped.
     */
    suspend fun getOffersForActivatorIdVerifiedAsync(activatorProductId: String): List<Offer>{

        val allOffers = offerActivatorProductRepository.getOffersFromActivatorProductAsync(activatorProductId)

        if (!globalValueUtils.thisClientHasRestrictedMix){
            return allOffers
        }

        val allBonusProducts = offerBonusProductRepository.getByOfferIdListAsync(allOffers.map {
            it.offerId
        })
        val allValidBonusProduct = allBonusProducts.filter { offerBonusProduct ->
            restrictedMixRepository.thisProductIsWithinTheRestrictedMixAsync(
                offerBonusProduct.productId)
        }
        val allOfferValid = allOffers.filter { offer ->
            offer.offerId in allValidBonusProduct.map { it.offerId }
        }

        return allOfferValid
    }

    /**
     * Applies the same bonus-product check as the method above to a list the caller supplies. It
     * does not compare any dates.
     */
    suspend fun getOfferListOnlyValidDateFromOffersIdsVerifiedAsync(offerList: List<Offer>): List<Offer>{

        if (!globalValueUtils.thisClientHasRestrictedMix){
            return offerList
        }

        val allBonusProducts = offerBonusProductRepository.getByOfferIdListAsync(
            offerList.map { it.offerId })
        val allValidBonusProduct = allBonusProducts.filter { offerBonusProduct ->
            restrictedMixRepository.thisProductIsWithinTheRestrictedMixAsync(
                offerBonusProduct.productId)
        }
        val allOfferValid = offerList.filter { offer ->
            offer.offerId in allValidBonusProduct.map { it.offerId }
        }

        return allOfferValid
    }

    /**
     * A product is kept only when an activator record links it to a surviving offer id. A product
     * whose offers were all rejected, or that has no activator record, is dropped.
     */
    suspend fun filtersActivatorProductsWithUnrestrictedOffer(productList: List<Product>): List<Product> {
        if (!globalValueUtils.thisClientHasRestrictedMix){
            return productList
        }

        val allOffers = offerRepository.getOffersByActivatorProductIdAsync(
            productList.map { it.productId
            })

        val allActivators = offerActivatorProductRepository.getOfferActivatorsProductFromProductListNonValidateAsync(
            productList.map { it.productId })

        val allBonusProducts = offerBonusProductRepository.getByOfferIdListAsync(
            allOffers.map { it.offerId })

        val allValidBonusProduct = allBonusProducts.filter { offerBonusProduct ->
            restrictedMixRepository.thisProductIsWithinTheRestrictedMixAsync(
                offerBonusProduct.productId)
        }

        // Ids of offers that have at least one accepted bonus product.
        val allOfferIds = allOffers.filter { offer ->
            offer.offerId in allValidBonusProduct.map { it.offerId }
        }.map { it.offerId }

        // keep only products that activate at least one offer with a bonus product in the restricted mix
        return productList.filter { product ->
            product.productId in allActivators.filter { it.offerId in allOfferIds }
                .map { it.productId }

        }

    }


}
