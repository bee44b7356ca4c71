/*
 * Helpers for OfferActivatorProduct that read activation thresholds and pass activation lookups to
 * two repositories taken from Koin. The nullable variants return zero when the receiver is null.
 */
package com.weltalix.prinomex.framework.extensions

import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import org.koin.java.KoinJavaComponent

/**
 * Both repositories resolve lazily on first use, so Koin must have these bindings registered
 * before any helper here runs.
 */
private val offerActivatorProductRepository: OfferActivatorProductRepository by KoinJavaComponent.getKoin().inject()
private val offerInOrderRepository: OfferInOrderRepository by KoinJavaComponent.getKoin().inject()

fun OfferActivatorProduct.hasMinimumToActive() =
    minActivationAmount != 0 || minActivationValue != 0.0

fun OfferActivatorProduct.getMinimumToActivateWithNextAmountActivatedAsync(
    offer: Offer,
    nextAmountActivation: Int
): Double =
    offerActivatorProductRepository.getMinimumToActivateWithNextAmountActivatedAsync(
        offer,
        this,
        nextAmountActivation
    )

fun OfferActivatorProduct?.getSafeMinimumToActivateWithNextAmountActivatedAsync(
    offer: Offer,
    nextAmountActivation: Int
): Double =
    this?.getMinimumToActivateWithNextAmountActivatedAsync(
        offer,
        nextAmountActivation
    ) ?: 0.0

/**
 * The next activation is the stored activated amount plus one, with a missing amount counted as
 * zero, so an offer never activated yields 1.
 */
suspend fun OfferActivatorProduct.getNextAmountActivatedAsync() =
    (offerInOrderRepository.getAmountActivatedAsync(offerId) ?: 0) + 1

suspend fun OfferActivatorProduct?.getSafeNextAmountActivatedAsync() =
    this?.getNextAmountActivatedAsync() ?: 0

/**
 * Uses the value threshold when it is positive and otherwise the amount; for example, value 0.0
 * and amount 3 gives 3.0.
 */
fun OfferActivatorProduct?.getMinActivation(): Double =
    this?.let { offerActivatorProduct ->
        if (offerActivatorProduct.minActivationValue > 0) offerActivatorProduct.minActivationValue
        else offerActivatorProduct.minActivationAmount.toDouble()
    } ?: 0.0

fun logE(message: String) {
}
