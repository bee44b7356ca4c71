/*
 * Product row that reuses the base product view holder unchanged, but lets the caller pass an
 * offer id, which defaults to an empty string.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick

import kotlinx.coroutines.CoroutineScope

class ImportantProductViewHolder(
    itemBinding: BaseProductViewLayoutBinding,
    clickHandlers: ProductViewHolderViewClick,
    coroutineScope: CoroutineScope,
    offerId: String = ""
) : BaseProductViewHolder(itemBinding, coroutineScope, clickHandlers, offerId)
