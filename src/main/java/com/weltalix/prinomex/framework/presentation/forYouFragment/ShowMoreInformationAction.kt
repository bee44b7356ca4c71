/*
 * Receives the product resolved by onActionSwipe and shows its productData in the activity's
 * details view.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

internal class ShowMoreInformationAction(
    private val fragment: ForYouFragment,
    private val adapterPosition: Int
) : (ProductPresentation) -> Unit {
    /**
     * The position is the one captured when showMoreInformation was called.
     */
    override fun invoke(product: ProductPresentation) {
        // Skipped silently when the activity or its details view is absent.
        fragment.menuActivity?.bottomViewMoreInformation?.show(
            product.productData, adapterPosition
        )
    }
}
