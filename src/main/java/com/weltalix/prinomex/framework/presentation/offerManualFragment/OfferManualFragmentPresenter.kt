/*
 * Gathers the data lookups of the offer manual screen behind suspend methods, each forwarding to
 * one repository call and returning its result. Calls that take a subsidiary pass
 * globalValueUtils.safeSubsidiaryId. listOfferInOrderAsync builds on getOfferInOrderAsync and
 * expands its single record into a list. The class is open and holds no state beyond its injected
 * repositories and utils.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.domain.model.OfferBonusProduct

/**
 * All communication with the repositories is made here.
 */

internal open class OfferManualFragmentPresenter(
    private val bonusProductRepository: BonusProductRepositoryImpl,
    private val activatorProductRepository: OfferActivatorProductRepositoryImpl,
    private val productRepository: ProductRepositoryImpl,
    private val subGroupRepository: SubGroupRepositoryImpl,
    private val offerInOrderRepository: OfferInOrderRepositoryImpl,
    private val globalValueUtils: GlobalValueUtils
) {

    suspend fun getSuggestedProductListAsync(productId: String) = productRepository.getSuggestedProductListAsync(productId)

    suspend fun loadBonusAsync(offerId: String): List<OfferBonusProduct>{
        // safeSubsidiaryId is read on every call, so each lookup uses the value current at that
        // moment rather than one captured at construction.
        return bonusProductRepository.listAsync(offerId, globalValueUtils.safeSubsidiaryId)
    }

    suspend fun loadActivatorAsync(offerId: String) = activatorProductRepository.listAsync(offerId, globalValueUtils.safeSubsidiaryId)

    suspend fun getProductListAsync(productIdList: List<String>) = productRepository.getSafeListByProductIdsAsync(productIdList,
        globalValueUtils.safeSubsidiaryId)

    suspend fun getSubGroupOfOfferProductsAsync(productIdList: List<String>) = subGroupRepository.getByProductIdListAsync(productIdList)

    /**
     * listOfferInOrderAsync uses this result; for example, a record whose bonusProductId is
     * "p1,p2" becomes two copies that differ only in bonusProductId, holding "p1" and "p2".
     */
    suspend fun getOfferInOrderAsync(offerId: String) = offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId)

    /**
     * The offer in the current order split into one entry per bonus product (bonusProductId holds
     * the ids joined by commas); null when the offer is not in the order.
     */
    suspend fun listOfferInOrderAsync(offerId: String) = getOfferInOrderAsync(offerId)?.let { offerInOrder ->
        offerInOrder.bonusProductId.split(",").map { offerInOrder.copy(bonusProductId = it) }
    }
}
