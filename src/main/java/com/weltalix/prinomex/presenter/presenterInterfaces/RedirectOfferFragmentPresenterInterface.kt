/*
 * Declares one suspending load of the products for an offer id.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Product

interface RedirectOfferFragmentPresenterInterface {
    suspend fun loadOfferProducts(offerId: String): MutableList<Product>
}
