/*
 * Extension functions on OfferActivatorProduct that report whether a minimum exists, which minimum
 * applies and the next activation count. Repository-backed calls delegate to two repositories held
 * in top-level properties. The nullable-receiver variants return 0 or 0.0 for a null product
 * without touching any repository.
 */
package com.weltalix.prinomex.business.extensions

import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Resolved as soon as the file's properties initialize, through a throwaway KoinComponent, so Koin
 * must already be started.
 */
private val offerActivatorProductRepository: OfferActivatorProductRepository = object: KoinComponent {
    val offerActivatorProductRepository: OfferActivatorProductRepository by inject()
}.offerActivatorProductRepository
private val offerInOrderRepository: OfferInOrderRepository = object: KoinComponent {
    val offerInOrderRepository: OfferInOrderRepository by inject()
}.offerInOrderRepository

/**
 * True if either the amount minimum or the value minimum is nonzero.
 */
fun OfferActivatorProduct.hasMinimumToActive(): Boolean {
    return minActivationAmount != 0 || minActivationValue != 0.0
}

fun OfferActivatorProduct.getMinimumToActivateWithNextAmountActivatedAsync(offer: Offer, nextAmountActivation: Int): Double {
    return offerActivatorProductRepository.getMinimumToActivateWithNextAmountActivatedAsync(offer, this, nextAmountActivation)
}

fun OfferActivatorProduct?.getSafeMinimumToActivateWithNextAmountActivatedAsync(offer: Offer, nextAmountActivation: Int): Double {
    return  this?.getMinimumToActivateWithNextAmountActivatedAsync(offer, nextAmountActivation) ?: 0.0
}

/**
 * A stored count of 2 yields 3, and no stored count yields 1.
 */
suspend fun OfferActivatorProduct.getNextAmountActivatedAsync(): Int {
    return (offerInOrderRepository.getAmountActivatedAsync(offerId) ?: 0)
        .plus(1)
}

/**
 * A null product gives 0, whereas any real product with no stored count gives 1.
 */
suspend fun OfferActivatorProduct?.getSafeNextAmountActivatedAsync(): Int {
    return this?.getNextAmountActivatedAsync() ?: 0
}

/**
 * A positive value minimum wins; for example, value 0.0 with amount 5 gives 5.0.
 */
fun OfferActivatorProduct?.getMinActivation(): Double {
    return if (this != null) {
        if (this.minActivationValue > 0) {
            this.minActivationValue
        } else {
            this.minActivationAmount.toDouble()
        }
    } else {
        0.0
    }
}
