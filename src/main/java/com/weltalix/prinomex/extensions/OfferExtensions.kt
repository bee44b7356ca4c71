/*
 * Extension functions on Offer that decide its activation state and build user-facing progress
 * text, with repositories resolved from Koin. onCompletedUpdate reads the offer's record in the
 * current order and fills missing fields through the OfferInOrder extensions. It then passes the
 * new activation count to getFormatTextProgressInfo, which chooses limit, activated or remaining
 * text. The text builders return an empty string when App.context is null.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.utils.App

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Reading the lazy injected property here resolves it when the file's top-level properties are
 * initialised, so Koin must already be started before any function in this file is first used.
 */
private val offerRepository : OfferRepository = object : KoinComponent {
    val offerRepository : OfferRepository by inject()
}.offerRepository

private val offerInOrderRepository : OfferInOrderRepository = object : KoinComponent {
    val offerInOrderRepository : OfferInOrderRepository by inject()
}.offerInOrderRepository


/**
 * A zero valueToActivate means activation is counted by product amount rather than by money value.
 */
fun Offer.isOfferPerValueToActivate() : Boolean{
    return this.valueToActivate != 0.0
}


suspend fun Offer.isOfferAlmostThereAsync() : Boolean{
    return offerRepository.isOfferAlmostThereAsync(this.offerId)
}


/**
 * A null offer counts as amount 0, so it yields false.
 */
fun Offer?.hasMoreThanOneProductToEnableThisOffer() : Boolean {
    return (this?.amountProduct ?: 0) > 1
}


/**
 * True only for a non-null offer whose amountProduct is non-zero.
 */
fun Offer?.hasMinimumToActive() : Boolean{
    return this != null && this.amountProduct != 0
}


fun Offer.getFormatTextRemainingToActivate(remainingAmountToActivate : Int, remainingValueToActivate : Double) : String{
    App.context?.let {context->
        var text : String = ""
        val valueText :String
        // When valueToActivate is 0.0, remaining amount 3 gives valueText "3"; otherwise the
        // remaining value goes through simple_monetary_format.
        val amountText = if (this.valueToActivate == 0.0){
            valueText = remainingAmountToActivate.toString()
            context.getString(R.string.remaining_amount_to_activation,valueText)
        }else{
            valueText = context.getString(R.string.simple_monetary_format,remainingValueToActivate)
            context.getString(R.string.remaining_value_to_activation,valueText)
        }
        // The returned text is offer_activation_remaining filled with valueText.
        text = context.getString(R.string.offer_activation_remaining,valueText)

        return text
    }

    return ""
}

fun Offer.getFormatTextProgressInfo(newActivation : Int, oldActivation: Int,remainingAmountToActivate : Int, remainingValueToActivate : Double) : String{
    App.context?.let { context->
        return if (newActivation > oldActivation) {
            if (this.isMaxActivation(newActivation)) {
                context.getString(R.string.offer_limit_msg)
            } else {
                context.getString(R.string.offer_activated_msg, newActivation)
            }
        } else {
            this.getFormatTextRemainingToActivate(remainingAmountToActivate,remainingValueToActivate)
        }
    }

    return ""
}

fun Offer.isMaxActivation(currentActivation : Int) : Boolean{
    // Reaching either limit counts: with amountLimitPerClient 2 and maxActivation 5, a count of 2
    // is already at maximum.
    return ((currentActivation >= this.amountLimitPerClient) || (currentActivation >= this.maxActivation))
}

fun Offer.isNotMaxActivation(currentActivation: Int): Boolean {
    return !isMaxActivation(currentActivation)
}

suspend fun Offer.onCompletedUpdate(
    oldActivation: Int,
    onSuccess: (activationTextInfo: String, maxActivation: Boolean) -> Unit,
    onFinish: (currentActivation: Int) -> Unit
) {
    val offer: Offer = this

    // The NonNullable readers below supply defaults if no record comes back.
    val offerInOrder = offerInOrderRepository.getOfferIdForCurrentOrderAsync(offer.offerId)

    val newActivation = offerInOrder.getAmountActivatedNonNullable()
    val remainingAmountToActivate =  offerInOrder.getRemainingAmountToActivateNonNullable(offer)
    val remainingValueToActivate =  offerInOrder.getRemainingValueToActivateNonNullable(offer)

    // Example with a limit of 3: old 2 and new 3 reports with maxActivation true, but old 3 and
    // new 3 skips onSuccess.
    val maxActivation = offer.isMaxActivation(newActivation)
    //Avoids posting repeated information once the offer was already at its maximum
    if (!maxActivation || offer.isNotMaxActivation(oldActivation)) {

        val activationTextInfo =
            offer.getFormatTextProgressInfo(newActivation,oldActivation,remainingAmountToActivate,remainingValueToActivate)

        onSuccess(activationTextInfo,maxActivation)
    }
    // Runs whether or not onSuccess was called.
    onFinish(newActivation)
}
