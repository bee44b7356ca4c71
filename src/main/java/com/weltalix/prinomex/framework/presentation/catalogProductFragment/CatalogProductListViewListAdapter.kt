/*
 * Adapter that creates list-row product holders from the base product layout, giving each the
 * click handlers, offer id, coroutine scope and subgroup lookups. Only view holder creation is
 * overridden, so the remaining adapter behavior is inherited from CatalogProductRecyclerAdapter.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.view.ViewGroup
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.CatalogProductRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.viewholder.AbstractProductViewHolder
import com.weltalix.prinomex.framework.presentation.viewholder.CatalogProductViewHolder
import com.weltalix.prinomex.sealedClasses.ViewModeType
import kotlinx.coroutines.CoroutineScope

class CatalogProductListViewListAdapter(
    private val clickHandlers: ProductViewHolderViewClick,
    private val getSubGroupDescription: (cod: String) -> String,
    private val firstInSubgroup: (accessCode: String, subGroupCode: String) -> Boolean,
    private val externalOfferId: String,
    private val coroutineScope: CoroutineScope
) : CatalogProductRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractProductViewHolder {
        // attachToRoot stays false so the RecyclerView attaches the row itself.
        val binding = BaseProductViewLayoutBinding.inflate(
            parent.inflater(),
            parent,
            false
        )
        // Unlike the grid and full holders, this holder takes a ViewModeType, so the list mode is
        // passed explicitly.
        return CatalogProductViewHolder(
            binding,
            clickHandlers,
            ViewModeType.List,
            externalOfferId,
            coroutineScope,
            getSubGroupDescription,
            firstInSubgroup
        )
    }
}
