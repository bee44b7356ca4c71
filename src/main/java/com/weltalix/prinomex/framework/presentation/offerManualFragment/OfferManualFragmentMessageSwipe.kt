/*
 * A message swipe shows the more-information sheet for that row's product, or nothing if
 * menuActivity or the sheet is null.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

internal suspend fun OfferManualFragment.handleMessageSwipe(adapterPosition: Int) {
    onActionSwipe(adapterPosition) { productPresentation ->
        menuActivity?.bottomViewMoreInformation?.show(
            productPresentation.productData,
            adapterPosition
        )
    }
}
