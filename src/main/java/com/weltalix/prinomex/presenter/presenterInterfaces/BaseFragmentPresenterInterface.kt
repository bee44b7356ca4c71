/*
 * Declares suspend lookups for a product's offers and for a credit card payment form, whose result
 * is nullable.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.PaymentForm

interface BaseFragmentPresenterInterface {
    suspend fun getOffersAsync(productId: String): List<Offer>
    suspend fun getCreditCardPaymentConditionAsync(): PaymentForm?
}
