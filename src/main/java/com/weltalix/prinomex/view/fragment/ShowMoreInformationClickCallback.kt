/*
 * Function object that hands a list of suggested products to the fragment, together with the order
 * item id it was built for.
 */
package com.weltalix.prinomex.view.fragment

import com.weltalix.prinomex.model.Product

internal class ShowMoreInformationClickCallback(
    private val fragment: ShoppingCartFragment,
    private val orderItemId: String
) : (List<Product>) -> Unit {

    override fun invoke(suggestedProducts: List<Product>) {
        fragment.onOpenShowMoreInformationDialog(suggestedProducts, orderItemId)
    }
}
