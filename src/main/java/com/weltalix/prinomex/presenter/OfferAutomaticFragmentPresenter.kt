/*
 * Answers the automatic-offer screen's questions about suggested products, activator and bonus
 * products, the current order's offer link and offer progress by handing each one to an injected
 * repository or to FinancierUtils. The class keeps no state of its own. The only shared state it
 * reads is OrderInProgress.selectedOrder, in the activator amount lookup. Every suspend method
 * must run inside a coroutine, and getAmountForNextActivation is the only method that computes its
 * result locally.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.OfferAutomaticFragmentPresenterInterface
import com.weltalix.prinomex.utils.FinancierUtils
import org.koin.core.KoinComponent

/**
 * All dependencies arrive through the constructor; KoinComponent is implemented, but no inject or
 * get call is made in this class.
 */
class OfferAutomaticFragmentPresenter(
    private val productRepository: ProductRepository,
    private val orderItemRepository: OrderItemRepository,
    private val offerInOrderRepository: OfferInOrderRepository,
    private val activatorProductRepository: OfferActivatorProductRepository,
    private val bonusProductRepository: BonusProductRepository,
    private val offerRepository: OfferRepository,
    private val financierUtils: FinancierUtils
    ) : OfferAutomaticFragmentPresenterInterface ,
    KoinComponent {

    override suspend fun getSuggestedProductListAsync(productId: String): List<Product> = productRepository.getSuggestedProductListAsync(productId)

    override suspend fun getActivatorProductAmountAsync(productId: String, offerId: String): Int{
        // Looks up the item in the selected order and returns its billedAmount. With no selected
        // order the order id becomes an empty string, and when the lookup returns null the result
        // is 0, so callers always get an Int rather than null.
        return orderItemRepository.getByIdAndOrderIdAsync(productId, OrderInProgress.selectedOrder?.orderId ?: "", false, offerId)?.billedAmount ?: 0
    }

    override suspend fun getOfferInOrderAsync(offerId: String): OfferInOrder? {
        return offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId)
    }

    override fun getSellingPrice(tablePrice: Double, discount: Double) : Double = financierUtils.calculateSellingPrice(tablePrice, discount)

    override suspend fun getFirstActivatorProductAsync(offerId: String): OfferActivatorProduct? {
        return activatorProductRepository.getFirstAsync(offerId)
    }

    override suspend fun getFirstBonusProductAsync(offerId: String): OfferBonusProduct? {
        return bonusProductRepository.getFirstAsync(offerId)
    }

    override suspend fun getProductAsync(productId: String): Product = productRepository.getByIdAsync(productId)


    suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer) : Double = offerRepository.calculateOfferProgressBarPercentageAsync(offer)

    /**
     * Multiplies the activation count by the offer's amountToActivate, so 2 activations with
     * amountToActivate 5 give 10, and zero activations give 0.
     */
    fun getAmountForNextActivation(activations: Int, offer: Offer) : Int{
        return activations * offer.amountToActivate
    }




}
