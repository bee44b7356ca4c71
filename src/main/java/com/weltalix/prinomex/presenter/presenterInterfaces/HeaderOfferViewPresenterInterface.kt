/*
 * Declares suspending queries for an offer header: the offer, its in-order state, its activator
 * count and a progress percentage computed from an Offer.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferInOrder

interface HeaderOfferViewPresenterInterface {
    suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer): Double
    suspend fun getOfferInOrderAsync(offerId: String): OfferInOrder
    suspend fun getActivatorsAmountAsync(offerId: String): Int
    suspend fun getOfferAsync(offerId: String): Offer
}
