/*
 * Shows suggested ProductPresentation rows in a RecyclerView, creating a
 * FullSuggestedProductViewHolder over the base product layout with the shared click handlers and
 * coroutine scope. The list changes only through addAll, which appends, and clear, which empties
 * it, and both redraw every row.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.FullSuggestedProductViewHolder

import kotlinx.coroutines.CoroutineScope

class FullSuggestedProductAdapter(
    private val clickHandlers: ProductViewHolderViewClick,
    private val coroutineScope: CoroutineScope
) : RecyclerView.Adapter<FullSuggestedProductViewHolder>() {

    /**
     * Private backing list: its size is the item count and each index is the adapter position.
     */
    private val suggestedProductList = arrayListOf<ProductPresentation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullSuggestedProductViewHolder {
        val binding = BaseProductViewLayoutBinding.inflate(parent.inflater(), parent, false)
        return FullSuggestedProductViewHolder(binding, clickHandlers, coroutineScope)
    }

    override fun getItemCount(): Int {
        return suggestedProductList.size
    }

    override fun onBindViewHolder(holder: FullSuggestedProductViewHolder, position: Int) {
        holder.setItem(suggestedProductList[position])
    }

    fun addAll(list: List<ProductPresentation>) {
        // Appends after existing rows instead of replacing them, so a caller wanting a fresh list
        // calls clear first.
        suggestedProductList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        suggestedProductList.clear()
        notifyDataSetChanged()
    }
}
