/*
 * Answers what an offer header view needs about one offer: the offer itself, its record in the
 * current order, how many of its activator products the order holds and its progress-bar
 * percentage. Each method is a single suspending call to one of three repositories. The presenter
 * keeps no state and needs no particular call order.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.HeaderOfferViewPresenterInterface

class HeaderOfferViewPresenter constructor(
    private val offerInOrderRepository: OfferInOrderRepository,
    private val offerRepository: OfferRepository,
    private val orderItemRepository: OrderItemRepository
) : HeaderOfferViewPresenterInterface {

    /**
     * The result is nullable, so callers must handle the case where the repository finds no record
     * for this offer.
     */
    override suspend fun getOfferInOrderAsync(offerId: String): OfferInOrder? =
        offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId)

    override suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer): Double =
        offerRepository.calculateOfferProgressBarPercentageAsync(offer)

    override suspend fun getActivatorsAmountAsync(offerId: String): Int =
        orderItemRepository.getAmountActivatorsProductsInOrderByOfferIdAsync(offerId)

    override suspend fun getOfferAsync(offerId: String): Offer = offerRepository.getOfferAsync(offerId)
}
