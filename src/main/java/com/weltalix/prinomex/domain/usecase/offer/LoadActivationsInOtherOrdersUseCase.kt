/*
 * Counts how many times an offer has been activated for the selected order's client in other
 * orders. The ID overload looks up the offer through OfferRepository and hands it to the Offer
 * overload. That overload collects the offer's bonus product IDs, fetches subsidized order items
 * for those products outside the current order, and passes both lists to the business class, which
 * does the counting. It reads the shared OrderInProgress.selectedOrder, and both overloads return
 * 0 when the offer or the order is missing.
 */
package com.weltalix.prinomex.domain.usecase.offer

import com.weltalix.prinomex.business.offer.OfferActivationInOtherOrdersBusiness
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository

class LoadActivationsInOtherOrdersUseCase(
    private val offerActivationInOtherOrdersBusiness: OfferActivationInOtherOrdersBusiness,
    private val orderItemRepository: OrderItemRepository,
    private val bonusProductRepository: BonusProductRepository,
    private val offerRepository: OfferRepository,
) {

    suspend fun getActivationsThisClientInOtherOrders(
        offerId: String,
        subsidiaryId: String,
    ): Int {
        // An offer not found for this ID and subsidiary yields 0 activations.
        val offer =
            offerRepository.getOfferWithMinimalValidateAsync(offerId, subsidiaryId) ?: return 0
        return getActivationsThisClientInOtherOrders(offer)
    }

    suspend fun getActivationsThisClientInOtherOrders(offer: Offer): Int {
        // Without a selected order there is nothing to compare against, so 0 is returned before
        // any repository query.
        val order = OrderInProgress.selectedOrder ?: return 0

        val offerBonusProduct =
            bonusProductRepository.listAsync(offer.offerId, offer.subsidiaryId)

        // The bonus product IDs narrow the subsidized-item query to products that belong to this
        // offer.
        val productIds = offerBonusProduct.map { it.productId }

        val subsidizedOrderItemList =
            orderItemRepository.getAllSubsidizedOrderItemsByOfferInOthersOrders(
                order,
                offer,
                productIds,
            )

        return offerActivationInOtherOrdersBusiness.getActivationsInOthersOrders(
            subsidizedOrderItemList,
            offerBonusProduct,
        )
    }
}
