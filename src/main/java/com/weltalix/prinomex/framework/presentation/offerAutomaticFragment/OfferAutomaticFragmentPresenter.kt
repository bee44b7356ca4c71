/*
 * Serves the automatic offer screen with reads and one write for the order in progress. Each
 * method is a thin suspend call that hands its arguments to one repository, use case or
 * OrderInProgress, and most lookups add the subsidiary id taken from globalValueUtils. The product
 * presentation path chains three steps: load the product, load its offer data, then map it to a
 * presentation. Amount changes go through OrderInProgress and are awaited before the method
 * returns.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItemChangeData
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

import org.koin.core.KoinComponent

/**
 * All collaborators arrive through the constructor, and none of the shown methods keep state of
 * their own between calls.
 */
class OfferAutomaticFragmentPresenter(
    private val productRepository: ProductRepositoryImpl,
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val offerInOrderRepository: OfferInOrderRepositoryImpl,
    private val activatorProductRepository: OfferActivatorProductRepositoryImpl,
    private val bonusProductRepository: BonusProductRepository,
    private val loadProductDataUseCase: LoadProductDataUseCase,
    private val loadProductPresentationUseCase: LoadProductPresentationUseCase,
    private val globalValueUtils: GlobalValueUtils,
) : KoinComponent {
    suspend fun getSuggestedProductListAsync(productId: String): List<Product> {
        return productRepository.getSuggestedProductListAsync(productId)
    }


    /**
     * Reads the billed amount of the non-subsidized order item that matches this product and offer
     * in the currently selected order.
     */
    suspend fun getActivatorProductAmountAsync(productId: String, offerId: String): Int {
        val order = OrderInProgress.selectedOrder
        // With no selected order the query still runs, using an empty order id.
        val orderId = order?.orderId ?: ""
        val orderItem = orderItemRepository.getByIdAndOrderIdAsync(
            orderItemId = productId,
            orderId = orderId,
            subsidized = false,
            offerId = offerId,
            subsidiaryId = globalValueUtils.getSafeSubsidiaryId(),
        )
        // A missing item counts as zero units billed, so callers never get null.
        return orderItem?.billedAmount ?: 0
    }

    suspend fun getOfferInOrderAsync(offerId: String): OfferInOrder? {
        return offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId)
    }

    suspend fun getFirstActivatorProductAsync(offerId: String): OfferActivatorProduct? {
        return activatorProductRepository.getFirstAsync(offerId, globalValueUtils.getSafeSubsidiaryId())
    }

    suspend fun getFirstBonusProductAsync(offerId: String): OfferBonusProduct? {
        return bonusProductRepository.getFirstAsync(offerId, globalValueUtils.getSafeSubsidiaryId())
    }

    /**
     * The product is wrapped in a one-element list because both use cases work on lists; first()
     * throws if the presentation list comes back empty.
     */
    suspend fun getProductPresentationAsync(productId: String, offerId: String): ProductPresentation {
        val activatorProduct = productRepository.getByIdAsync(productId, globalValueUtils.getSafeSubsidiaryId())
        val activatorProductData = loadProductDataUseCase.executeAsync(listOf(activatorProduct), offerId)
        return loadProductPresentationUseCase.execute(activatorProductData, offerId).first()
    }

    /**
     * Scales linearly: with amountToActivate 3 and 2 activations the result is 6, and 0
     * activations gives 0.
     */
    fun getAmountForNextActivation(activations: Int, offer: Offer): Int {
        return offer.amountToActivate * activations
    }

    /**
     * Returns once the change is prepared and queued, so the values read next include it.
     */
    suspend fun changeAmountInOrderAsync(orderItemChangeData: OrderItemChangeData) =
        OrderInProgress.changeItemAmountAsync(orderItemChangeData).join()

}
