/*
 * Wraps the presenter's total-price lookup as a two-argument function that returns a Deferred
 * price, run on the IO dispatcher in the fragment's lifecycle scope.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.framework.CoroutineExceptionHandlers

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ShoppingCartTotalPriceLambda(private val fragment: ShoppingCartFragment) :
    Function2<String, Boolean, Deferred<Double>> {
    override fun invoke(totalPrice: String, subsidized: Boolean): Deferred<Double> {
        // Each call starts a new coroutine at once; awaiting the Deferred rethrows any failure
        // from the lookup.
        return fragment.lifecycleScope.async(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.presenter.getTotalPriceAsync(subsidized = subsidized)
        }
    }
}
