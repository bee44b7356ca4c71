/*
 * Finds which product in a list changed its cart amount after the list is refreshed from the cart.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataAmountAndTotalUseCase
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

class UpdateOnSelectedAmountMultipleChangedEventBusiness(
    private val updateProductDataAmountAndTotalUseCase: UpdateProductDataAmountAndTotalUseCase,
    private val updateMutableValueInProductPresentationUseCase: UpdateMutableValueInProductPresentationUseCase
) {

    /**
     * The amount is already saved when the event arrives, so the list is refreshed from the cart
     * and the item whose amount changed is returned; null when none changed.
     */
    suspend fun execute(
        productPresentationList: List<ProductPresentation>,
        externalOfferId: String
    ): ProductPresentation? {
        // Amounts are snapshotted by index before the refresh and compared with the same items
        // afterwards. The result therefore depends on update changing those items, not on
        // reordering the list.
        val oldAmountList = productPresentationList.map { it.productData.amountInCart }
        updateMutableValueInProductPresentationUseCase.update(productPresentationList, externalOfferId)
        // Example: amounts [0, 2, 1] that become [0, 3, 1] return the second item. If several
        // items changed, only the first is returned.
        return productPresentationList.filterIndexed { index, productPresentation ->
            productPresentation.productData.amountInCart != oldAmountList[index]
        }.firstOrNull()
    }
}
