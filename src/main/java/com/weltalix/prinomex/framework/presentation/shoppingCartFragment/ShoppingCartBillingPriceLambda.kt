/*
 * Wraps the presenter's billing-price lookup as a function from an order id to a Deferred price,
 * run on the IO dispatcher in the fragment's lifecycle scope.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.framework.CoroutineExceptionHandlers

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ShoppingCartBillingPriceLambda(private val fragment: ShoppingCartFragment) :
    Function1<String, Deferred<Double>> {
    override fun invoke(orderId: String): Deferred<Double> {
        // Each call starts a new coroutine at once; awaiting the returned Deferred rethrows any
        // failure from the lookup.
        return fragment.lifecycleScope.async(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.presenter.getBillingPriceNonNullableAsync(orderId)
        }
    }
}
