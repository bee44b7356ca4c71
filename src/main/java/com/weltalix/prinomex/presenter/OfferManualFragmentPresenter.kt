/*
 * Serves the manual offer screen by passing each request, unchanged, to one of eight injected
 * repositories. It covers an offer's activator and bonus products, activator amounts already in
 * the cart, product subgroups, suggested products, frozen prices, the offer's entry in the current
 * order and its progress. No state is kept beyond the repositories, so the methods can be called
 * in any order.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.SubGroupRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.OfferManualFragmentPresenterInterface

/**
 * The class is open so a subclass can reuse the whole set of repository calls. Every repository
 * arrives through the constructor, so the presenter never builds one itself.
 */
open class OfferManualFragmentPresenter(
    private val bonusProductRepository: BonusProductRepository,
    private val activatorProductRepository: OfferActivatorProductRepository,
    private val productRepository: ProductRepository,
    private val offerRepository: OfferRepository,
    private val orderItemRepository: OrderItemRepository,
    private val subGroupRepository: SubGroupRepository,
    private val offerInOrderRepository: OfferInOrderRepository,
    private val priceTableProductRepository: PriceTableProductRepository
) : OfferManualFragmentPresenterInterface {

    /**
     * This method is not declared by the interface, so a caller must hold this concrete type or a
     * subclass to reach it. The offer repository computes the percentage from the given offer.
     */
    suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer): Double =
        offerRepository.calculateOfferProgressBarPercentageAsync(offer)

    /**
     * The product id goes straight to the price table repository, which decides whether the price
     * is frozen.
     */
    override suspend fun checkProductHasFrozenPrice(productId: String) =
        priceTableProductRepository.productHasFrozenPrice(productId)

    /**
     * Both the activator product ids and the offer id go to the order item repository, which sums
     * the cart amount.
     */
    override suspend fun getActivatorsAmountAsync(
        activatorProductsIds: List<String>,
        offerId: String
    ) = orderItemRepository.getProductAmountInCartAsync(activatorProductsIds, offerId)

    /**
     * The repository decides which order counts as current when it looks up the offer's entry.
     */
    override suspend fun getOfferInOrderAsync(offerId: String) =
        offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId)

    override suspend fun getProductListAsync(productIdList: List<String>) =
        productRepository.getSafeListByProductIdsAsync(productIdList)

    override suspend fun getSubGroupOfOfferProductsAsync(productIdList: List<String>) =
        subGroupRepository.getByProductIdListAsync(productIdList)

    /**
     * This makes the same repository call as the other presenters that list suggested products for
     * a product id.
     */
    override suspend fun getSuggestedProductListAsync(productId: String) =
        productRepository.getSuggestedProductListAsync(productId)

    override suspend fun hasSuggestedProductAsync(productId: String) =
        productRepository.hasSuggestedProductsCountAsync(productId)

    /**
     * Activators and bonuses are each loaded by offer id from their own repository.
     */
    override suspend fun loadActivatorAsync(offerId: String) =
        activatorProductRepository.listAsync(offerId)

    override suspend fun loadBonusAsync(offerId: String) = bonusProductRepository.listAsync(offerId)
}
