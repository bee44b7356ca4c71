/*
 * Extension functions on Offer that check activation limits and build the progress text shown
 * after an offer in the current order is updated. The repositories and the use case are resolved
 * from Koin through throwaway KoinComponent objects, so Koin must be started before anything in
 * this file is used. onCompletedUpdate loads the offer-in-order data and the client's activations
 * in other orders, compares them with the limits through isMaxActivation, and passes the text from
 * getFormatTextProgressInfo to the caller's callbacks. The text builders return an empty string
 * when App.context is null.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import com.weltalix.prinomex.framework.App
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Reading the property right after creating the object resolves the dependency immediately, not on
 * first call.
 */
private val offerRepository: OfferRepositoryImpl = object : KoinComponent {
    val offerRepository: OfferRepositoryImpl by inject()
}.offerRepository

private val offerInOrderRepository: OfferInOrderRepositoryImpl = object : KoinComponent {
    val offerInOrderRepository: OfferInOrderRepositoryImpl by inject()
}.offerInOrderRepository

private val loadActivationsInOtherOrdersUseCase: LoadActivationsInOtherOrdersUseCase = object : KoinComponent {
    val loadActivationsInOtherOrdersUseCase: LoadActivationsInOtherOrdersUseCase by inject()
}.loadActivationsInOtherOrdersUseCase



fun Offer.isOfferPerValueToActivate(): Boolean {
    return this.valueToActivate != 0.0
}

suspend fun Offer.isOfferAlmostThereAsync(): Boolean {
    return offerRepository.isOfferAlmostThereAsync(this.offerId)
}

/**
 * A null offer counts as zero products, so the result is false.
 */
fun Offer?.hasMoreThanOneProductToEnableThisOffer(): Boolean {
    return (this?.amountProduct ?: 0) > 1
}

fun Offer?.hasMinimumToActive(): Boolean {
    return this != null && this.amountProduct != 0
}

fun Offer.getFormatTextRemainingToActivate(
    remainingAmountToActivate: Int,
    remainingValueToActivate: Double
): String {
    App.context?.let { context ->
        val remaining: String
        val remainingPrefix: Int

        // A nonzero valueToActivate means the remaining amount is shown as money; otherwise it is
        // shown as a product count.
        if (valueToActivate != 0.0) {
            remaining = context.getString(R.string.simple_monetary_format, remainingValueToActivate)
            remainingPrefix = R.string.remaining_value_to_activation
        } else {
            remaining = remainingAmountToActivate.toString()
            remainingPrefix = R.string.remaining_amount_to_activation
        }

        context.getString(remainingPrefix, remaining)
        return context.getString(R.string.offer_activation_remaining, remaining)
    }
    return ""
}

fun Offer.getFormatTextProgressInfo(
    newActivation: Int,
    oldActivation: Int,
    remainingAmountToActivate: Int,
    remainingValueToActivate: Double,
    activationsThisClientInOtherOrders: Int
): String {
    App.context?.let { context ->
        val textInformation = if (newActivation > oldActivation) {
            if (this.isMaxActivation(newActivation, activationsThisClientInOtherOrders)) {
                context.getString(R.string.offer_limit_msg)
            } else {
                context.getString(R.string.offer_activated_msg, newActivation)
            }
        } else {
            getFormatTextRemainingToActivate(
                remainingAmountToActivate,
                remainingValueToActivate
            )
        }

        return textInformation
    }
    return ""
}

/**
 * Activations in other orders count toward both limits. For example, current 2 plus other 1 gives
 * 3, so a maxActivation of 3 returns true even if amountLimitPerClient is 5.
 */
fun Offer.isMaxActivation(currentActivation: Int, activationsThisClientInOtherOrders: Int): Boolean {
    val allActivations = currentActivation + activationsThisClientInOtherOrders
    return allActivations >= amountLimitPerClient ||
            allActivations >= maxActivation
}

fun Offer.isNotMaxActivation(currentActivation: Int, activationsThisClientInOtherOrders: Int): Boolean {
    return !isMaxActivation(currentActivation, activationsThisClientInOtherOrders)
}

suspend fun Offer.onCompletedUpdate(
    oldActivation: Int,
    onSuccess: (msgProgressInfo: String, isExceededActivation: Boolean) -> Unit,
    onFinish: (newActivation: Int) -> Unit
) {
    // Both loads are suspending calls made one after the other before any count is computed.
    val offerInOrder = offerInOrderRepository.getOfferIdForCurrentOrderAsync(this.offerId)
    val activationsThisClientInOtherOrders =
        loadActivationsInOtherOrdersUseCase.getActivationsThisClientInOtherOrders(this)

    with(offerInOrder) {
        val newActivation = getAmountActivatedNonNullable()
        val remainingAmountToActivate = getRemainingAmountToActivateNonNullable(this@onCompletedUpdate)
        val remainingValueToActivate = getRemainingValueToActivateNonNullable(this@onCompletedUpdate)

        val newActivationsIsMax = this@onCompletedUpdate.isMaxActivation(
            newActivation,
            activationsThisClientInOtherOrders
        )

        // onSuccess is skipped only when both the old and the new counts were already at a limit.
        // For example, with a limit of 3, an old count of 3 and a new count of 3 send no repeated
        // message.
        if (!newActivationsIsMax || this@onCompletedUpdate.isNotMaxActivation(
            oldActivation,
            activationsThisClientInOtherOrders
        )) {
            val msgProgressInfo = getFormatTextProgressInfo(
                newActivation,
                oldActivation,
                remainingAmountToActivate,
                remainingValueToActivate,
                activationsThisClientInOtherOrders
            )

            // The second argument tells the caller whether this update reached a limit.
            onSuccess(msgProgressInfo, newActivationsIsMax)
        }

        // onFinish runs every time, whether or not onSuccess was called.
        onFinish(newActivation)
    }
}
