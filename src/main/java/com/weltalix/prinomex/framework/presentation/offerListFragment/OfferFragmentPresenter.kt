/*
 * Filters offer presentations by type and loads offers, products, cart offers and activator groups
 * for an offer list screen. Each query takes its client id, subsidiary id and restricted-mix flag
 * from globalValueUtils, and takes the current order id from OrderInProgress. Offer lists from the
 * repositories go through loadOfferDescriptionPresentationUseCase before they are returned. The
 * category queries use two separately injected OfferRepositoryImpl fields, repository and
 * offerRepository.
 */
package com.weltalix.prinomex.framework.presentation.offerListFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.GroupIdsAndSubGroupIds
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.sealedClasses.OfferType
import org.koin.core.KoinComponent

class OfferFragmentPresenter (
    private val repository: OfferRepositoryImpl,
    private val productRepository: ProductRepositoryImpl,
    private val activatorProductRepository: OfferActivatorProductRepositoryImpl,
    private val offerRepository: OfferRepositoryImpl,
    private val offerInOrderRepository: OfferInOrderRepositoryImpl,
    private val loadOfferDescriptionPresentationUseCase: LoadOfferDescriptionPresentationUseCase,
    private val globalValueUtils: GlobalValueUtils,
) : KoinComponent {

    /**
     * Pure in-memory filter that keeps the input order and returns an empty list for an empty
     * input. For example, "BonusAll" keeps offers typed BonusB or BonusQ, while any other value
     * keeps only exact matches on offer.typeOffer.
     */
    fun loadByOfferType(typeOffer: String, offerList: List<OfferDescriptionPresentation>): List<OfferDescriptionPresentation> {
        return offerList.filter { offerDescription ->
            // BonusAll matches both BonusB and BonusQ offers
            if (typeOffer == OfferType.BonusAll.type)
                offerDescription.offer.typeOffer == OfferType.BonusB.type || offerDescription.offer.typeOffer == OfferType.BonusQ.type
            else
                offerDescription.offer.typeOffer == typeOffer
        }
    }

    /**
     * Returns the repository list unchanged, keyed only by offer id, with no client or subsidiary
     * arguments.
     */
    suspend fun loadProductsEscalatedOfferAsync(offerId: String): List<Product> {
        return productRepository.getOfferProductListAsync(offerId)
    }

    suspend fun getOffersByCategoryGroupIDAsync(categoryGroupId: String): List<OfferDescriptionPresentation> {
        val clientId = globalValueUtils.getClientId()
        val subsidiaryID = globalValueUtils.getSafeSubsidiaryId()
        val thisClientHasRestrictedMix = globalValueUtils.thisClientHasRestrictedMix

        // The raw offers are scoped to the current client, subsidiary and restricted-mix setting,
        // then turned into presentations.
        val list = repository.getOffersByCategoryGroupIDAsync(
            categoryGroupId, clientId, subsidiaryID, thisClientHasRestrictedMix
        )

        return loadOfferDescriptionPresentationUseCase.execute(list)
    }

    suspend fun getAlmostThereOfferListFromCategoryAsync(groupId: String): List<OfferDescriptionPresentation> {
        val clientId = globalValueUtils.getClientId()
        val subsidiaryID = globalValueUtils.getSafeSubsidiaryId()
        val orderID = OrderInProgress.selectedOrderIdNonNullable
        val thisClientHasRestrictedMix = globalValueUtils.thisClientHasRestrictedMix

        // Unlike the category query, this one also passes the selected order id so the repository
        // can compare offers against that order.
        val list = offerRepository.getOffersAlmostThereFromCategoryAsync(
            groupId, clientId, subsidiaryID, orderID, thisClientHasRestrictedMix
        )
        return loadOfferDescriptionPresentationUseCase.execute(list)
    }

    suspend fun getAllOffersInCurrentOrderAsync() : List<OfferInOrder> {
        // Returns cart offers as stored, without the presentation use case. Arguments go in order,
        // subsidiary, client order, which differs from the other queries.
        return offerInOrderRepository.getListInCartAsync(
            OrderInProgress.selectedOrderIdNonNullable,
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )
    }
    /**
     * Activator groups are looked up per subsidiary.
     */
    suspend fun getGroupIdsAndSubGroupIdsFromOfferIdAsync(offerId: String) : GroupIdsAndSubGroupIds {
        return activatorProductRepository.getGroupIdsAndSubGroupIdsAsync(offerId, globalValueUtils.getSafeSubsidiaryId())
    }
}
