/*
 * Reads an order's progress on an offer, with defaults for when no OfferInOrder exists yet: counts
 * fall back to 0, and remaining thresholds fall back to the offer's full amountToActivate and
 * valueToActivate.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferInOrder

fun OfferInOrder?.getAmountActivatedNonNullable(): Int {
    return this?.amountActivated.nonNullable()
}

val OfferInOrder?.amountActivatedNonNullable: Int
    /**
     * JvmName keeps this getter's JVM name apart from getAmountActivatedNonNullable, whose
     * signature it would otherwise share.
     */
    @JvmName("amountActivatedNonNullable") get() = getAmountActivatedNonNullable()

fun OfferInOrder?.getValidValueInCartNonNullable(): Double {
    return this?.validValueInCart ?: 0.0
}

/**
 * With no OfferInOrder nothing counts yet, so the whole amountToActivate remains, e.g. 5 of 5.
 */
fun OfferInOrder?.getRemainingAmountToActivateNonNullable(offer: Offer): Int {
    return this?.remainingAmountToActivate ?: offer.amountToActivate
}

fun OfferInOrder?.getRemainingValueToActivateNonNullable(offer: Offer): Double {
    return this?.remainingValueToActivate ?: offer.valueToActivate
}

fun OfferInOrder?.remainingAmountToActivateNonNullable(offer: Offer) = getRemainingAmountToActivateNonNullable(offer)

fun OfferInOrder?.remainingValueToActivateNonNullable(offer: Offer) = getRemainingValueToActivateNonNullable(offer)

fun OfferInOrder?.getAmountRewardInOrderNonNullable(): Int {
    return this?.amountBonusProduct.nonNullable()
}

/**
 * A null receiver gives false without consulting the offer; otherwise the offer decides from this
 * order's amountActivated and activationsThisClientInOtherOrders.
 */
fun OfferInOrder?.isMaxOfferActivation(offer: Offer, activationsThisClientInOtherOrders:Int): Boolean {
    return this != null && offer.isMaxActivation(amountActivated, activationsThisClientInOtherOrders)
}
