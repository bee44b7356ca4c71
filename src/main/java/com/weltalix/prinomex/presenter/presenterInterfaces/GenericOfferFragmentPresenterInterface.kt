/*
 * Base contract with one suspending suggested-product lookup, extended by the automatic and manual
 * offer contracts.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Product

interface GenericOfferFragmentPresenterInterface {
    suspend fun getSuggestedProductListAsync(productId: String): List<Product>
}
