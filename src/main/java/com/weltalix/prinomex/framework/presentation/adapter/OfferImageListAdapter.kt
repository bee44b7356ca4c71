/*
 * Shows a list of image URL strings in a RecyclerView, one OfferImageListViewHolder per string,
 * and binds each row by passing the string at its position to the holder's setItem.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.OfferListViewHolderLayoutBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.viewholder.OfferImageListViewHolder

class OfferImageListAdapter:RecyclerView.Adapter<OfferImageListViewHolder>() {

    /**
     * Only grows: addAll appends and nothing removes entries.
     */
    private val offerImageUrlList =  ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferImageListViewHolder {

        return OfferImageListViewHolder(
            OfferListViewHolderLayoutBinding.inflate(parent.inflater(), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return offerImageUrlList.size
    }

    override fun onBindViewHolder(holder: OfferImageListViewHolder, position: Int) {
        val offer = offerImageUrlList[position]
        holder.setItem(offer)
    }

    fun addAll(list: List<String>) {
        offerImageUrlList.addAll(list)
        // Redraws every row, because the appended range is not reported on its own.
        notifyDataSetChanged()
    }
}
