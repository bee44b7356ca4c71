/*
 * A left swipe on a row opens the multiple-amount bottom box for that product, but only when
 * inRestrictMixOrThisClientNoHasRestrictedMix is true for its data; otherwise the swipe shows
 * nothing.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import com.weltalix.prinomex.data.extensions.inRestrictMixOrThisClientNoHasRestrictedMix
import com.weltalix.prinomex.utils.extensions.nonNullable

internal suspend fun OfferManualFragment.handleLeftSwipe(adapterPosition: Int) {
    onActionSwipe(adapterPosition) { productPresentation ->
        if (productPresentation.productData.inRestrictMixOrThisClientNoHasRestrictedMix())
            bottomViewUtils.showViewAmountMultipleOnOfferView(
                activity,
                productPresentation,
                adapterPosition,
                offer?.offerId.nonNullable(),
                true,
                onBottomAmountBoxMultipleViewClickHandler()
            )
    }
}
