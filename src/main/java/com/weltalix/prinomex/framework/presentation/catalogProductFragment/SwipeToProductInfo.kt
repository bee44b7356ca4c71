/*
 * When an item at the given position is swiped, opens the more-information bottom view with that
 * item's product data.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

internal fun CatalogProductFragment.swipeToProductInfo(position: Int) {
    onActionSwipe(position) {
        menuActivity?.bottomViewMoreInformation
            ?.show(it.productData, position)
    }
}
