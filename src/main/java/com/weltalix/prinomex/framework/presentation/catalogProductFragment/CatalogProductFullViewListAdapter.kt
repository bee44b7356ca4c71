/*
 * Adapter that creates full-view product rows, inflating the full-view layout for each holder and
 * handing it the click handlers, offer id, coroutine scope, the two subgroup lookups and a maximum
 * item height. Only view holder creation is overridden, so everything else comes from
 * CatalogProductRecyclerAdapter.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.view.ViewGroup
import com.weltalix.prinomex.databinding.CatalogProductFullViewholderLayoutContentBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.CatalogProductRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.viewholder.AbstractProductViewHolder
import com.weltalix.prinomex.framework.presentation.viewholder.CatalogProductFullViewHolder
import kotlinx.coroutines.CoroutineScope

class CatalogProductFullViewListAdapter(
    private val clickHandlers: ProductViewHolderViewClick,
    private val getSubGroupDescription: (cod: String) -> String,
    private val firstInSubgroup: (accessCode: String, subGroupCode: String) -> Boolean,
    private val externalOfferId: String,
    private val coroutineScope: CoroutineScope,
    private val maxItemHeight: Int
) : CatalogProductRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractProductViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself, and adding a
        // view that already has a parent fails.
        val binding =
            CatalogProductFullViewholderLayoutContentBinding.inflate(
                parent.inflater(),
                parent,
                false
            )
        // viewType is ignored, so every row gets this holder; maxItemHeight is what the grid and
        // list adapters do not pass.
        return CatalogProductFullViewHolder(
            binding,
            clickHandlers,
            externalOfferId,
            coroutineScope,
            getSubGroupDescription,
            firstInSubgroup,
            maxItemHeight
        )
    }
}
