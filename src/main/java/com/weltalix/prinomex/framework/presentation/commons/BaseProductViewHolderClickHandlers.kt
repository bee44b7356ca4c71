/*
 * Declares the callbacks a product view holder uses to ask its host to show suggested products or
 * photos, change a product's quantity as a returned Job, and supply an inclusion code.
 */
package com.weltalix.prinomex.framework.presentation.commons

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import kotlinx.coroutines.Job

interface BaseProductViewHolderClickHandlers {
    fun showSuggestedProducts(
        productPresentation: ProductPresentation,
        skipDetailsDialog: Boolean
    )

    fun showProductPhotos(product: Product)
    fun changeProductQtdAsync(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String
    ): Job

    fun getInclusionCode(): Int
}
