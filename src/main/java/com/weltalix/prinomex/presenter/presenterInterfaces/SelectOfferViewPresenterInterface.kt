/*
 * Declares suspending lookups for the offer view: a product and an offer in the order by id, plus
 * the current amount and value.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.Product

interface SelectOfferViewPresenterInterface {
    suspend fun getProductAsync(productId: String): Product?
    suspend fun getOfferInOrder(offerId: String): OfferInOrder?
    suspend fun getCurrentAmountAsync(productId: String, offerId: String = "", subsidized: Boolean = false): Int
    suspend fun getCurrentValueAsync(productId: String, offerId: String = "", subsidized: Boolean = false): Double
}
