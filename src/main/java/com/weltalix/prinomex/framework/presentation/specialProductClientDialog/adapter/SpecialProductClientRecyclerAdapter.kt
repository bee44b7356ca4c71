/*
 * Creates the rows for the product list in the special-product client dialog. List handling comes
 * from CatalogProductRecyclerAdapter, and this class only decides how a row is built. Each row
 * gets a SpecialProductClientViewHolder that shares the adapter's click handlers, offer id and
 * coroutine scope.
 */
package com.weltalix.prinomex.framework.presentation.specialProductClientDialog.adapter

import android.view.ViewGroup
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.CatalogProductRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.commons.SpecialProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.specialProductClientDialog.viewholder.SpecialProductClientViewHolder
import com.weltalix.prinomex.framework.presentation.viewholder.AbstractProductViewHolder
import kotlinx.coroutines.CoroutineScope

class SpecialProductClientRecyclerAdapter(
    private val clickHandlers: SpecialProductViewHolderViewClick,
    private val coroutineScope: CoroutineScope,
    private val externalOfferId: String
) : CatalogProductRecyclerAdapter() {

    /**
     * viewType is ignored, so every position gets the same layout and holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractProductViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val binding = with(BaseProductViewLayoutBinding.inflate(parent.inflater(), parent, false)) {
            this
        }
        return SpecialProductClientViewHolder(
            binding,
            clickHandlers,
            externalOfferId,
            coroutineScope
        )
    }
}
