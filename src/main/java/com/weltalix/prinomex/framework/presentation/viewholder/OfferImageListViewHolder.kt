/*
 * Shows one offer image by handing its URL to the binding and flushing it at once, during the
 * current bind.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.OfferListViewHolderLayoutBinding

class OfferImageListViewHolder(
    private val itemBinding: OfferListViewHolderLayoutBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun setItem(imageUrl: String) {
        itemBinding.imageUrl = imageUrl
        itemBinding.executePendingBindings()
    }

}
