/*
 * Turns a callback that receives suggested products into a call that opens the fragment's
 * more-information dialog for the stored order item.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import com.weltalix.prinomex.domain.model.Product

internal class OpenShowMoreInformationDialogHandler(
    private val fragment: ShoppingCartFragment,
    private val orderItemId: String
) : (List<Product>) -> Unit {

    override fun invoke(suggestedProducts: List<Product>) {
        fragment.onOpenShowMoreInformationDialog(suggestedProducts, orderItemId)
    }
}
