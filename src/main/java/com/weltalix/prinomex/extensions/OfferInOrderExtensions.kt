/*
 * Null-tolerant readers for an offer's state within an order, used by onCompletedUpdate. Counts
 * default to zero, while remaining amount and value fall back to the offer's own activation
 * thresholds. As a result, a missing record reads as nothing activated and everything still to go.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferInOrder

fun OfferInOrder?.getAmountActivatedNonNullable() : Int{
    return this?.amountActivated ?: 0
}

fun OfferInOrder?.getValidValueInCartNonNullable() : Double{
    return this?.validValueInCart ?: 0.0
}

fun OfferInOrder?.getValidAmountInCartNonNullable() : Int{
    return this?.validAmountInCart ?: 0
}

fun OfferInOrder?.getRemainingAmountToActivateNonNullable(offer: Offer) : Int{
    return this?.remainingAmountToActivate ?: offer.amountToActivate
}

fun OfferInOrder?.getRemainingValueToActivateNonNullable(offer: Offer) : Double{
    return this?.remainingValueToActivate ?: offer.valueToActivate
}

fun OfferInOrder?.getAmountRewardInOrderNonNullable() : Int{
    return this?.amountBonusProduct ?: 0
}

/**
 * A null record or a null amountActivated gives false.
 */
fun OfferInOrder?.isMaxOfferActivation(offer : Offer) : Boolean{
    return this?.amountActivated?.let { offer.isMaxActivation(it) } ?: false
}
