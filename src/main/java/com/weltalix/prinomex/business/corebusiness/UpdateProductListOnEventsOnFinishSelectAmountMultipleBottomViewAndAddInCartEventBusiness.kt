/*
 * Updates one product in the list after the amount selector's add-to-cart finishes, successfully
 * or not.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataAmountAndTotalUseCase
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

class UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness(
    private val updateMutableValueInProductPresentationUseCase: UpdateMutableValueInProductPresentationUseCase,
    private val updateProductDataAmountAndTotalUseCase: UpdateProductDataAmountAndTotalUseCase
) {

    /**
     * Sets the new amount on the item at adapterPosition. When adding to the cart failed, the item
     * is read back from the cart instead.
     */
    suspend fun execute(
        productPresentationList: List<ProductPresentation>,
        externalOfferId: String,
        newAmount: Int,
        adapterPosition: Int,
        throwable: Throwable?
    ) {
        // adapterPosition must be a valid index, or the list access throws
        // IndexOutOfBoundsException.
        val productPresentation = productPresentationList[adapterPosition]
        if (throwable == null) {
            // On success the new amount is written to the item's data directly, with no cart
            // query.
            updateProductDataAmountAndTotalUseCase.execute(productPresentation, newAmount)
        } else {
            // Wrapping the item in a one-element list refreshes only that item from the cart and
            // leaves the rest of the list untouched.
            updateMutableValueInProductPresentationUseCase.update(listOf(productPresentation), externalOfferId)
        }
    }
}
