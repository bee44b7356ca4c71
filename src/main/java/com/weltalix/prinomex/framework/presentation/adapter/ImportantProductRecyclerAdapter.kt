/*
 * Holds ProductPresentation rows for a RecyclerView and binds each through an
 * ImportantProductViewHolder. That holder receives the click handlers, coroutine scope and offerId
 * given to the adapter. Rows arrive through addAll, which appends and redraws them all, while
 * changeItem replaces a single row and redraws only that one.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.ImportantProductViewHolder

import kotlinx.coroutines.CoroutineScope

class ImportantProductRecyclerAdapter(
    private val clickHandlers: ProductViewHolderViewClick,
    private val coroutineScope: CoroutineScope,
    private val offerId: String
) : RecyclerView.Adapter<ImportantProductViewHolder>() {
    private val productPresentationList = arrayListOf<ProductPresentation>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportantProductViewHolder {
        val binding = BaseProductViewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImportantProductViewHolder(binding, clickHandlers, coroutineScope, offerId)
    }

    override fun getItemCount(): Int {
        return productPresentationList.size
    }

    /**
     * Hands out the live backing list rather than a copy, so a caller that edits it must notify
     * the adapter itself.
     */
    fun getItems() = productPresentationList

    override fun onBindViewHolder(holder: ImportantProductViewHolder, position: Int) {
        holder.setItem(productPresentationList[position])
    }

    fun addAll(list: List<ProductPresentation>) {
        productPresentationList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Rows are matched on both productId and subsidized, so the same product can appear once as
     * subsidized and once as not. When none matches, indexOfFirst returns -1 and nothing changes.
     */
    fun changeItem(productPresentation: ProductPresentation) {
        val index = productPresentationList.indexOfFirst {
            it.productData.product.productId == productPresentation.productData.product.productId
                    && it.productData.product.subsidized == productPresentation.productData.product.subsidized
        }
        if (index == -1) return
        // The matched row is replaced by the incoming object as a whole, not patched field by
        // field. For example, with (A, subsidized) at 0 and (A, not subsidized) at 1, passing a
        // non-subsidized A replaces and redraws position 1 only.
        productPresentationList[index] = productPresentation
        notifyItemChanged(index)
    }
}
