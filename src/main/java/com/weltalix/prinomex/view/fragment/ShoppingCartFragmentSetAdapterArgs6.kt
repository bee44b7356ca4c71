/*
 * Exposes the presenter's shipping-value lookup for an order id as a function returning a
 * Deferred, computed on the IO dispatcher within the fragment's lifecycle scope.
 */
package com.weltalix.prinomex.view.fragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.utils.CoroutineExceptionHandlers

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class ShoppingCartFragmentSetAdapterArgs6(private val fragment: ShoppingCartFragment) :
    (String) -> Deferred<Double> {

    override fun invoke(id: String): Deferred<Double> {
        return fragment.lifecycleScope.async(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            fragment.presenter.getOrderShippingValue(id)
        }
    }
}
