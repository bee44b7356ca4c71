/*
 * Forwards a product to the fragment's showDetailProduct so that it can be passed as a plain
 * function.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.model.Product

class ShowDetailProductAction(
    private val fragment: OfferManualFragment
) : (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.showDetailProduct(product)
    }
}
