/*
 * Starts a product lookup by id as a Deferred in the fragment's lifecycleScope, on Dispatchers.IO
 * with the shared exception handler, so the lookup is cancelled along with that scope.
 */
package com.weltalix.prinomex.view.fragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class ProductDeferredLoader(
    private val fragment: ShoppingCartFragment
) : (String) -> Deferred<Product> {

    override fun invoke(productId: String): Deferred<Product> {
        // Callers get the product through await, which also rethrows any failure from the lookup.
        return fragment
            .lifecycleScope
            .async(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) { AsyncProductLoader(fragment, productId).execute() }
    }
}
