/*
 * Extension functions that read product and offer data for an OrderItem, using repositories taken
 * from Koin. Each function passes the item's orderItemId to a repository as a product id.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The Koin wrapper is read right away, so the repository is resolved when this top-level property
 * initializes, and Koin must already be started.
 */
private val productRepository = object : KoinComponent {
    val productRepository: ProductRepository by inject()
}.productRepository

private val offerInOrderRepository = object : KoinComponent {
    val offerInOrderRepository: OfferInOrderRepository by inject()
}.offerInOrderRepository

private val offerActivatorProductRepository = object : KoinComponent {
    val offerActivatorProductRepository: OfferActivatorProductRepository by inject()
}.offerActivatorProductRepository

suspend fun OrderItem.activatedOfferAsync(): Boolean {
    val activatorsList = offerActivatorProductRepository.getActivatorsFromProductIdListAsync(listOf(orderItemId))

    // With no activators for the product, the offer lookup is skipped and false is returned.
    if (activatorsList.isEmpty()) {
        return false
    }
    // Any nonzero amount counts as activated, so 0 gives false.
    val activatedByOffer = offerInOrderRepository.getAmountActivatedAsync(offerId)
    return activatedByOffer != 0
}

suspend fun OrderItem.asProductAsync(): Product = productRepository.getByIdAsync(orderItemId)

/**
 * Looks up the offer id through the activator-product repository.
 */
suspend fun OrderItem.getOfferIdAsync(): String = offerActivatorProductRepository.getOfferIdFromActivatorProductAsync(orderItemId)
