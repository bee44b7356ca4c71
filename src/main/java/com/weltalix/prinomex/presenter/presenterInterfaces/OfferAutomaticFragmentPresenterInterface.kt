/*
 * Extends the generic offer contract for an automatic offer. It adds suspending lookups of the
 * offer's in-order state, its first activator and first bonus, a product, and an activator amount
 * keyed by both product and offer.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.Product

interface OfferAutomaticFragmentPresenterInterface : GenericOfferFragmentPresenterInterface {
    suspend fun getOfferInOrderAsync(offerId: String): OfferInOrder
    suspend fun getFirstActivatorProductAsync(offerId: String): OfferActivatorProduct
    suspend fun getProductAsync(productId: String): Product
    suspend fun getActivatorProductAmountAsync(productId: String, offerId: String): Int
    suspend fun getFirstBonusProductAsync(offerId: String): OfferBonusProduct
    /**
     * Not suspending, so it can be called without a coroutine. It derives a selling price from a
     * table price and a discount.
     */
    fun getSellingPrice(tablePrice: Double, discount: Double): Double

}
