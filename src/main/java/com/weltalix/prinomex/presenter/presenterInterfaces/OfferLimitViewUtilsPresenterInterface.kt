/*
 * Declares a suspending limit check for activating an offer with a product and amount. It reports
 * the result through optional callbacks that default to null.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.enums.OfferTypeError
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

interface OfferLimitViewUtilsPresenterInterface {
    suspend fun verifyLimitActivationsForCurrentOfferAsync(
        amount: Int,
        offer: Offer,
        product: Product,
        onSuccess: ((Boolean) -> Unit)? = null,
        onError: ((OfferTypeError) -> Unit)? = null,
    )
}
