/*
 * Gives the offer header view its offer data, all of it fetched through suspend calls. Each method
 * hands one request to a single injected repository or use case and returns the result unchanged.
 * No state is kept between calls. The only added input is the subsidiary id that the offer lookup
 * takes from the global values helper.
 */
package com.weltalix.prinomex.framework.presentation.commons.headerOffer

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase

class HeaderOfferViewPresenter(
    private val offerInOrderRepository: OfferInOrderRepository,
    private val offerRepository: OfferRepository,
    private val orderItemRepository: OrderItemRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val loadActivationsInOtherOrdersUseCase: LoadActivationsInOtherOrdersUseCase
) {

    suspend fun getOfferInOrderAsync(offerId: String): OfferInOrder? {
        return offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId)
    }

    suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer): Double {
        return offerRepository.calculateOfferProgressBarPercentageAsync(offer)
    }

    /**
     * Counts the activator products in the current order for this offer id, as reported by the
     * order item repository.
     */
    suspend fun getActivatorsAmountAsync(offerId: String): Int {
        return orderItemRepository.getAmountActivatorsProductsInOrderByOfferIdAsync(offerId)
    }

    /**
     * The subsidiary id is read again on every call, so the lookup always uses the current global
     * value.
     */
    suspend fun getOfferAsync(offerId: String): Offer? {
        return offerRepository.getOfferWithMinimalValidateAsync(offerId, globalValueUtils.getSafeSubsidiaryId())
    }

    suspend fun getActivationsThisClientInOtherOrders(offer: Offer): Int {
        return loadActivationsInOtherOrdersUseCase.getActivationsThisClientInOtherOrders(offer)
    }
}
