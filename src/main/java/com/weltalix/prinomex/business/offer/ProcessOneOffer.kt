/*
 * Narrows the order-wide lists down to one offer and passes them to one of two updaters held by
 * OfferUtils. Bonus products, activators, the offer's OfferInOrder row and the order items are
 * each matched on offerId, so an updater only sees this offer's data. OfferUtils also supplies the
 * notifier that reports a failed offer. The caller can run this once per offer, because a failure
 * stays inside this call.
 */
package com.weltalix.prinomex.business.offer

import com.weltalix.prinomex.data.extensions.isOfferPerValueToActivate
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank

/**
 * Processes one offer against the order, choosing the per-value or per-amount updater by the
 * offer's activation type.
 */
internal suspend inline fun processOneOffer(
    offerUtils: OfferUtils,
    order: Order,
    offer: Offer,
    bonusProductList: List<OfferBonusProduct>,
    activatorsInOrderList: List<OfferActivatorProduct>,
    offerInOrderList: List<OfferInOrder>,
    orderItemList: List<OrderItem>
) {
    // A failure here is caught so that one bad offer only triggers a failure notice and a log, not
    // an abort of its caller.
    try {
        // Keeps only bonus products of this offer that have a non-blank product id and a reward
        // above zero.
        val offerBonusProductList =
            bonusProductList.filter { bonusProduct -> bonusProduct.offerId == offer.offerId && bonusProduct.productId.isNotNullOrNotEmptyOrNotBlank() && bonusProduct.rewardProduct > 0 }
        // No rule applies to activators beyond the offer id, so every activator of this offer
        // reaches the updater, even one with a zero or blank field.
        val activatorsList = activatorsInOrderList.filter { activators -> activators.offerId == offer.offerId }
        // Null when the offer is not yet in the cart; the updaters receive that null as is.
        val offerInOrder = offerInOrderList.firstOrNull { it.offerId == offer.offerId }
        // An order item whose offerId is not this offer's id is left out, so the updater cannot
        // change items that belong to other offers.
        val filteredOrderItemList = orderItemList.filter { it.offerId == offer.offerId }

        when (offer.isOfferPerValueToActivate()) {
            true -> with(offerUtils) {
                // Both branches pass the same six arguments in the same order. Only the updater
                // differs, so a change to the argument list has to be made in both branches.
                offerUpdaterPerValue.updateOfferByValueToActivateAsync(
                    order,
                    offer,
                    offerInOrder,
                    offerBonusProductList,
                    filteredOrderItemList,
                    activatorsList
                )
            }
            else -> with(offerUtils) {
                offerUpdaterPerAmount.updateOfferByAmountToActivateAsync(
                    order,
                    offer,
                    offerInOrder,
                    offerBonusProductList,
                    filteredOrderItemList,
                    activatorsList
                )
            }
        }
    } catch (e: Exception) {
        // Listeners are told which offer failed before the exception is logged.
        offerUtils.observableOfferUtils.notifyFailedToProcessAnOffer(offer)
        // The exception is logged and then printed, and it is not rethrown, so the caller carries
        // on with its next offer.
        SafeCrashlytics.logException(e)
        e.printStackTrace()
    }
}
