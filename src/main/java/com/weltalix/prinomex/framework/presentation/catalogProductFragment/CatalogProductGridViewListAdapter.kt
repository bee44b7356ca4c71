/*
 * Adapter that creates grid-cell product holders from the grid item layout, passing each the click
 * handlers, offer id, coroutine scope and the subgroup description and first-in-subgroup lookups.
 * Only view holder creation is overridden; the rest of the adapter behavior is inherited from
 * CatalogProductRecyclerAdapter.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.view.ViewGroup
import com.weltalix.prinomex.databinding.CatalogProductItemGridviewLayoutContentBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.CatalogProductRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.viewholder.AbstractProductViewHolder
import com.weltalix.prinomex.framework.presentation.viewholder.CatalogProductItemGridViewViewHolder
import kotlinx.coroutines.CoroutineScope

class CatalogProductGridViewListAdapter(
    private val clickHandlers: ProductViewHolderViewClick,
    private val getSubGroupDescription: (cod: String) -> String,
    private val firstInSubgroup: (accessCode: String, subGroupCode: String) -> Boolean,
    private val externalOfferId: String,
    private val coroutineScope: CoroutineScope
) : CatalogProductRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractProductViewHolder {
        // attachToRoot stays false so the RecyclerView can attach the cell itself later.
        val binding =
            CatalogProductItemGridviewLayoutContentBinding.inflate(
                parent.inflater(),
                parent,
                false
            )
        // Every viewType yields this holder, and unlike the full-view adapter no height limit is
        // given.
        return CatalogProductItemGridViewViewHolder(
            binding,
            clickHandlers,
            externalOfferId,
            coroutineScope,
            getSubGroupDescription,
            firstInSubgroup
        )
    }
}
