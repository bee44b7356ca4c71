/*
 * Suspends until the fragment's presenter returns the product for the stored id;
 * ProductDeferredLoader runs it on the IO dispatcher.
 */
package com.weltalix.prinomex.view.fragment

import com.weltalix.prinomex.model.Product

internal class AsyncProductLoader(
    private val fragment: ShoppingCartFragment,
    private val productId: String
) {

    suspend fun execute(): Product {
        return fragment.presenter.getCorrespondingProductAsync(productId)
    }
}
