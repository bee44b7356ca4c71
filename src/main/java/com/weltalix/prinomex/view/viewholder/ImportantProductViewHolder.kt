/*
 * Builds a product holder for important products, passing everything on to BaseProductViewHolder.
 */
package com.weltalix.prinomex.view.viewholder

import android.view.View
import com.weltalix.prinomex.utils.interfaces.click_handlers.CatalogProductViewHolderViewClick
import com.weltalix.prinomex.view.product.BaseProductView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * The view must be a BaseProductView or the cast throws. offerId defaults to an empty string, and
 * the image click listener and frozen-price lookup are passed by position after it.
 */
class ImportantProductViewHolder(
    itemView: View,
    clickHandlers: CatalogProductViewHolderViewClick,
    hasSuggestedProductsAsync: (String) -> Deferred<Boolean>,
    coroutineScope: CoroutineScope,
    offerId: String = "",
    getImageProductClickListener: (String) -> View.OnClickListener,
    productHasFrozenPrice: (String) -> Deferred<Boolean>,
) : BaseProductViewHolder(
        itemView as BaseProductView,
        hasSuggestedProductsAsync,
        coroutineScope,
        clickHandlers,
        offerId,
        getImageProductClickListener,
        productHasFrozenPrice,
    )
