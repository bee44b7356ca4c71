/*
 * Extension functions on OfferActivatorProduct compute the thresholds and counts used to activate
 * an offer. Two repositories are pulled from Koin by anonymous KoinComponent objects when this
 * file's properties first initialize, so Koin must be started before first use. Nullable-receiver
 * variants return 0 or 0.0 without querying when the product is null.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import org.koin.core.KoinComponent
import org.koin.core.inject

private val offerActivatorProductRepository = object : KoinComponent {
    val offerActivatorProductRepository: OfferActivatorProductRepository by inject()
}.offerActivatorProductRepository

private val offerInOrderRepository = object : KoinComponent {
    val offerInOrderRepository: OfferInOrderRepository by inject()
}.offerInOrderRepository

/**
 * True when either minimum is nonzero; a negative value also counts.
 */
fun OfferActivatorProduct.hasMinimumToActive() =
    minActivationAmount != 0 || minActivationValue != 0.0

/** Return the value to be reached in order to activate the offer with [this] product **/
fun OfferActivatorProduct.getMinimumToActivateWithNextAmountActivatedAsync(
    offer: Offer,
    nextAmountActivation: Int
) = offerActivatorProductRepository.getMinimumToActivateWithNextAmountActivatedAsync(offer, this, nextAmountActivation)

fun OfferActivatorProduct?.getSafeMinimumToActivateWithNextAmountActivatedAsync(
    offer: Offer,
    nextAmountActivation: Int
) = this?.getMinimumToActivateWithNextAmountActivatedAsync(offer, nextAmountActivation) ?: 0.0

/**
 * One past the count already activated for this offer id; for example, 2 activated gives 3.
 */
suspend fun OfferActivatorProduct.getNextAmountActivatedAsync() =
    offerInOrderRepository.getAmountActivatedAsync(offerId) + 1

suspend fun OfferActivatorProduct?.getSafeNextAmountActivatedAsync() =
    this?.getNextAmountActivatedAsync() ?: 0

/**
 * A positive value minimum wins, else the amount as a Double; for example, value 0.0 and amount 5
 * give 5.0.
 */
fun OfferActivatorProduct?.getMinActivation() =
    this?.let {
        if (minActivationValue > 0) minActivationValue else minActivationAmount.toDouble()
    } ?: 0.0
