/*
 * Declares two suspending queries keyed by product id: suggested products and a frozen-price flag.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Product

interface ImportantProductNotAddedDialogPresenterInterface {
    suspend fun getSuggestedProductListAsync(productId: String): List<Product>

    suspend fun checkProductHasFrozenPrice(productId: String): Boolean
}
