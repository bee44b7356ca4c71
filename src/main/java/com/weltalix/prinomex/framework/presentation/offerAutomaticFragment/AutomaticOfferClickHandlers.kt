/*
 * Declares two click callbacks for automatic offers: one receives a ProductPresentation for a
 * details dialog, the other a domain Product for photos.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

interface AutomaticOfferClickHandlers {
    fun openShowMoreInformationDialog(productPresentation: ProductPresentation)
    fun showProductPhotos(product: Product)
}
