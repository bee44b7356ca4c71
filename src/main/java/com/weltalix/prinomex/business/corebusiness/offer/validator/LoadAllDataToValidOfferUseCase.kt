/*
 * Gathers, for one client in one subsidiary, the data needed to validate a list of offers and
 * packs it into a single AllDataToValidOffer. executeAsync runs a fixed chain:
 * validatorLoadOfferUseCase screens the offers, the survivors are narrowed to those matched
 * against this client's customer offers, and the activator and bonus product links of the
 * remaining offer ids are loaded. Bonus links then pass another validator filter and, when the
 * caller flags a restricted mix, a restricted-mix lookup. Products and stock are then fetched for
 * whichever links remain. Each step consumes the previous step's output, so the order cannot be
 * rearranged, and every repository read is scoped by subsidiaryId.
 */
package com.weltalix.prinomex.business.corebusiness.offer.validator

import com.weltalix.prinomex.data.repository.CustomerOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixRepositoryImpl
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.model.AllDataToValidOffer
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductStock

/**
 * Holds no mutable state of its own, only the injected repositories and the validator, so one
 * instance can serve repeated calls.
 */
class LoadAllDataToValidOfferUseCase(
    private val customerOfferRepository: CustomerOfferRepositoryImpl,
    private val productRepository: ProductRepositoryImpl,
    private val productStockRepository: ProductStockRepositoryImpl,
    private val offerActivatorProductRepository: OfferActivatorProductRepositoryImpl,
    private val offerBonusProductRepository: BonusProductRepository,
    private val validatorLoadOfferUseCase: ValidatorLoadOfferUseCase,
    private val restrictedMixRepository: RestrictedMixRepositoryImpl
) {


    /**
     * thisClientHasRestrictedMix comes from the caller rather than being looked up here, and it
     * only affects the bonus side; activator links never go through the restricted-mix step.
     */
    suspend fun executeAsync(
        offers: List<Offer>,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean
    ): AllDataToValidOffer {

        // This screening comes first, so offers rejected here are never checked against customer
        // offers and their product links are never loaded.
        val offersToValidatePeriodOfferAndActivator =
            validatorLoadOfferUseCase.getOfferWithValidPeriodAndIsValidToActivateAndIsValidOfferPoint(
                offers
            )

        val offersForCurrentClientList = getOffersForCurrentClient(
            offersToValidatePeriodOfferAndActivator,
            clientId = clientId,
            subsidiaryId = subsidiaryId
        )

        // Every later lookup is driven by these ids, so product links belonging to offers dropped
        // so far are never fetched; duplicate offers give duplicate ids, since map does not
        // deduplicate.
        val offerIdsOfOffersForCurrentClientList = offersForCurrentClientList.map {
            it.offerId
        }

        val activatorProductsNonValidateList =
            getActivatorProductsNonValidate(offerIdsOfOffersForCurrentClientList, subsidiaryId)
        val bonusProductsNonValidateList =
            getBonusProductsNonValidate(offerIdsOfOffersForCurrentClientList, subsidiaryId)

        // The restricted-mix query below is built from this filtered list, not from the raw bonus
        // links.
        val offerBonusProductListOnlyNotEmptyProductId =
            validatorLoadOfferUseCase.getOfferBonusProductOnlyProductIdNotEmpty(
                bonusProductsNonValidateList
            )
        val bonusProductsNonValidateListInMixRestrictList = getOfferBonusProductsIdsInRestrictMixList(
            offerBonusProductListOnlyNotEmptyProductId,
            thisClientHasRestrictedMix,
            clientId,
            subsidiaryId
        )

        // Bonus products come from the mix-filtered links, so a bonus link excluded by the
        // restricted mix contributes no product and no stock row.
        val productOfOfferActivatorList =
            getProductsFromActivatorProduct(activatorProductsNonValidateList, subsidiaryId)
        val productOfOfferBonusList =
            getProductsFromBonusProduct(bonusProductsNonValidateListInMixRestrictList, subsidiaryId)

        // Stock is requested by the ids of the products actually returned, not by the link ids, so
        // a link whose product is not found gets no stock lookup.
        val productStockOfOfferActivatorList =
            getProductsStockFromProducts(productOfOfferActivatorList, subsidiaryId)
        val productStockOfOfferBonusList =
            getProductsStockFromProducts(productOfOfferBonusList, subsidiaryId)

        // The filtered bonus list is stored under offerBonusProductsNonValidateList, while the
        // activator list is stored exactly as the repository returned it.
        return AllDataToValidOffer(
            offersForCurrentClientList = offersForCurrentClientList,
            offerActivatorProductsNonValidateList =  activatorProductsNonValidateList,
            productOfOfferActivatorList =  productOfOfferActivatorList,
            productStockOfOfferActivatorList =  productStockOfOfferActivatorList,
            offerBonusProductsNonValidateList =  bonusProductsNonValidateListInMixRestrictList,
            productOfOfferBonusList =  productOfOfferBonusList,
            productStockOfOfferBonusList =  productStockOfOfferBonusList,
        )

    }

    // Without a restricted mix every bonus product is kept as is
    private suspend fun getOfferBonusProductsIdsInRestrictMixList(
        offerBonusProductList: List<OfferBonusProduct>,
        thisClientHasRestrictedMix: Boolean,
        clientId: String,
        subsidiaryId: String
    ): List<OfferBonusProduct> {

        return if (thisClientHasRestrictedMix.not()) {
            return offerBonusProductList
        } else {
            val productIdsList = offerBonusProductList.map {
                it.productId
            }
            // The arguments are positional, with subsidiaryId before clientId, so reordering them
            // would silently query the wrong scope.
            val productsIdsInMixRestrictList =
                restrictedMixRepository.getByFilteredProductsIdsAsync(
                    productIdsList,
                    subsidiaryId,
                    clientId
                )
            // In this branch the flag is always true, yet it is still passed along with the ids
            // found in the restricted mix.
            return validatorLoadOfferUseCase.getOfferBonusProductOnlyInRestrictMixList(
                offerBonusProductList,
                productIdsInRestrictedMixList = productsIdsInMixRestrictList,
                thisClientHasRestrictedMix
            )
        }
    }


    /**
     * Takes the offer ids, fetches this client's customer offers for them in the subsidiary, and
     * lets the validator combine the original offers with that result.
     */
    private suspend fun getOffersForCurrentClient(
        offers: List<Offer>,
        clientId: String,
        subsidiaryId: String
    ): List<Offer> {

        val offersIdsToValidatePeriod = offers.map {
            it.offerId
        }

        val customerOffersIdsToCurrentClientCreatedList =
            customerOfferRepository.getCustomerOfferListFromOfferIds(
                offersIds = offersIdsToValidatePeriod,
                clientId = clientId,
                subsidiaryId = subsidiaryId
            )

        return validatorLoadOfferUseCase.getOfferByHasExistsInCustomerOffersList(
            offers = offers,
            customerOffersFromOfferIds = customerOffersIdsToCurrentClientCreatedList
        )

    }

    /**
     * Passes the ids straight through, so an empty id list from the client filter reaches the
     * repository unchanged.
     */
    private suspend fun getActivatorProductsNonValidate(
        offersIds: List<String>,
        subsidiaryId: String
    ): List<OfferActivatorProduct> {

        return offerActivatorProductRepository.getSafeListNonValidate(
            offersIds = offersIds,
            subsidiaryId = subsidiaryId
        )
    }

    private suspend fun getBonusProductsNonValidate(
        offersIds: List<String>,
        subsidiaryId: String
    ): List<OfferBonusProduct> {

        return offerBonusProductRepository.getSafeListFromOffersIdsNonValidateAsync(
            offerIdList = offersIds,
            subsidiaryId = subsidiaryId
        )
    }

    private suspend fun getProducts(
        productsIds: List<String>,
        subsidiaryId: String
    ): List<Product> {

        return productRepository.getSafeListByProductIdsAsync(
            productIdList = productsIds,
            subsidiaryId = subsidiaryId
        )
    }

    private suspend fun getProductsStock(
        productsIds: List<String>,
        subsidiaryId: String
    ): List<ProductStock> {

        return productStockRepository.getSafeProductStockListAsync(
            productIdList = productsIds,
            subsidiaryId = subsidiaryId
        )
    }


    private suspend fun getProductsFromActivatorProduct(
        offersActivatorsProducts: List<OfferActivatorProduct>,
        subsidiaryId: String
    ): List<Product> {

        // Two offers sharing an activator product give the same id twice here, because map keeps
        // duplicates.
        val activatorsProductsIds = offersActivatorsProducts.map {
            it.productId
        }

        return getProducts(
            productsIds = activatorsProductsIds,
            subsidiaryId = subsidiaryId
        )
    }

    private suspend fun getProductsFromBonusProduct(
        offersBonusProducts: List<OfferBonusProduct>,
        subsidiaryId: String
    ): List<Product> {

        val bonusProductsIds = offersBonusProducts.map {
            it.productId
        }

        return getProducts(
            productsIds = bonusProductsIds,
            subsidiaryId = subsidiaryId
        )
    }

    /**
     * Works for both the activator and the bonus product lists, and it is called once for each,
     * giving two separate stock reads.
     */
    private suspend fun getProductsStockFromProducts(
        products: List<Product>,
        subsidiaryId: String
    ): List<ProductStock> {

        val productIdsList = products.map {
            it.productId
        }

        return getProductsStock(
            productsIds = productIdsList,
            subsidiaryId = subsidiaryId
        )
    }

}
