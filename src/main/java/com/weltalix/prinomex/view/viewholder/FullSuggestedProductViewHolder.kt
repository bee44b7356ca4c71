/*
 * Builds a product holder for a suggested product: the view is cast to BaseProductView and no
 * suggested-product lookup is passed on.
 */
package com.weltalix.prinomex.view.viewholder

import android.view.View
import com.weltalix.prinomex.utils.interfaces.click_handlers.CatalogProductViewHolderViewClick
import com.weltalix.prinomex.view.product.BaseProductView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * The cast throws ClassCastException unless the inflated view is a BaseProductView; the empty
 * offer id and null lookup go straight to the base class.
 */
class FullSuggestedProductViewHolder(
    itemView: View,
    clickHandlers: CatalogProductViewHolderViewClick,
    coroutineScope: CoroutineScope,
    getImageProductViewClickListener: (String) -> View.OnClickListener,
    productHasFrozenPrice: (String) -> Deferred<Boolean>,
    ) :
    BaseProductViewHolderWithProductData(
        itemView as BaseProductView, null, coroutineScope, clickHandlers, "", getImageProductClickListener = getImageProductViewClickListener,
        productHasFrozenPrice = productHasFrozenPrice,
    )
