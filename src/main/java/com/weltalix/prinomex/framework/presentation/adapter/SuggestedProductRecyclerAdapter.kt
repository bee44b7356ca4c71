/*
 * Shows a list of suggested products in a RecyclerView. Each row is a SuggestedProductViewHolder
 * that gets the same shared clickHandlers and is filled through setItem. The list changes only
 * through addAll and clear, and each of them calls notifyDataSetChanged, so the whole list redraws
 * after every change.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.SuggestedProductViewholderLayoutBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.SuggestedProductViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.SuggestedProductViewHolder

class SuggestedProductRecyclerAdapter(
    private val clickHandlers: SuggestedProductViewHolderClickHandlers,
) :
    RecyclerView.Adapter<SuggestedProductViewHolder>() {
    private val productList = ArrayList<ProductPresentation>()

    /**
     * Returns the backing list itself, so a change made through items is not reported to the
     * RecyclerView until addAll or clear runs.
     */
    val items: ArrayList<ProductPresentation>
        get() = productList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedProductViewHolder {
        val binding = SuggestedProductViewholderLayoutBinding.inflate(
            parent.inflater(), parent, false
        )

        return SuggestedProductViewHolder(
            binding,
            clickHandlers
        )
    }

    override fun getItemCount() = productList.size

    override fun onBindViewHolder(
        holder: SuggestedProductViewHolder,
        position: Int,
    ) {
        // position is always between 0 and getItemCount() minus 1, which are valid indexes of
        // productList.
        holder.setItem(productList[position])
    }

    /**
     * Adds the new items after the existing ones rather than replacing them. To replace the list,
     * call clear and then addAll, which redraws the list twice.
     */
    fun addAll(list: List<ProductPresentation>) {
        productList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        productList.clear()
        notifyDataSetChanged()
    }
}
