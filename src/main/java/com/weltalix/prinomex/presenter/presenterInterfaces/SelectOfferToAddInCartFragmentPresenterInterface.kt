/*
 * Declares the suspending lookup of offers by product ID that a presenter must supply.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Offer

interface SelectOfferToAddInCartFragmentPresenterInterface {
    suspend fun getOffersAsync(productId: String): List<Offer>
}
