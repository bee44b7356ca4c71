/*
 * Product row that adds no behaviour of its own to the base product view holder and always passes
 * an empty string as its offer id.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick

import kotlinx.coroutines.CoroutineScope

class FullSuggestedProductViewHolder(
    itemBinding: BaseProductViewLayoutBinding,
    clickHandlers: ProductViewHolderViewClick,
    coroutineScope: CoroutineScope
) : BaseProductViewHolder(itemBinding, coroutineScope, clickHandlers, "")
