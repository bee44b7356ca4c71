/*
 * Binds one catalog product row: writes the view mode to the binding, adapts the row height to
 * that mode, lets the base holder fill the shared product fields, then shows a subgroup header
 * only above the product that opens its subgroup, as judged by the owner's lambdas.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.ViewModeTypeUtils
import com.weltalix.prinomex.framework.extensions.resizeHeightView
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.commons.IProductViewHolder
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.ViewModeType

import kotlinx.coroutines.CoroutineScope

/**
 * Represents a single Catalog Product Row of Items
 * based on the [itemBinding]
 *
 */
class CatalogProductViewHolder(
    itemBinding: BaseProductViewLayoutBinding,
    clickHandlers: ProductViewHolderViewClick,
    private val viewModeTypeLayoutList: ViewModeType,
    externalOfferId: String,
    coroutineScope: CoroutineScope,
    private val getSubGroupDescription: (String) -> String,
    private val firstInSubgroup: (String, String) -> Boolean
) : BaseProductViewHolder(itemBinding, coroutineScope, clickHandlers, externalOfferId),
    IProductViewHolder {
    private val viewModeTypeUtils by lazy { ViewModeTypeUtils() }

    override fun setItem(productPresentation: ProductPresentation) {
        itemBinding.listType = viewModeTypeLayoutList
        setHeightItemView()
        super.setItem(productPresentation)

        setSubgroupName(productPresentation.productData.product)

        // Pushes all values set above into the views now rather than on the next frame, so a
        // recycled row does not briefly show stale data.
        itemBinding.executePendingBindings()
    }

    /**
     * Example: products A and B share subgroup S; if firstInSubgroup answers true only for A, then
     * A shows the description of S and B hides the header.
     */
    private fun setSubgroupName(product: Product) {
        val isFirstInSubgroup = firstInSubgroup(product.productId, product.subgroupId)
        itemBinding.sectionName.apply {
            if (isFirstInSubgroup) {
                val valueSubGroupName = getSubGroupDescription(product.subgroupId)
                text = valueSubGroupName
                visibility = View.VISIBLE
            } else {
                // Hiding is needed because a recycled holder may still show the header of the row
                // it bound before.
                visibility = View.GONE
            }
        }
    }

    private fun setHeightItemView() {
        val availableHeight = globalValueUtils.currentAvailableHeightScreen
        viewModeTypeUtils.changeHeightItemView(
            viewModeTypeLayoutList, availableHeight
        ) {
            // Only the Full mode stretches the row to the available screen height.
            if (viewModeTypeLayoutList == ViewModeType.Full) {
                itemView.layoutParams = itemView.resizeHeightView(availableHeight)
            }
        }
    }
}
