/*
 * Shows Offer items in a RecyclerView: callers fill or empty the adapter's own list with addAll
 * and clear, and each row is inflated from one layout and gets its Offer through setItem.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.view.viewholder.OfferDetailsViewHolder

class OfferDetailsRecyclerAdapter : RecyclerView.Adapter<OfferDetailsViewHolder>() {
    private val offerList = mutableListOf<Offer>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferDetailsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.offer_details_view_holder_layout, parent, false)
        return OfferDetailsViewHolder(view)
    }

    override fun getItemCount(): Int = offerList.size

    override fun onBindViewHolder(holder: OfferDetailsViewHolder, position: Int) =
        holder.setItem(offerList[position])

    fun addAll(list: List<Offer>) {
        // Appends without replacing or removing duplicates, so call clear first to swap contents.
        offerList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        offerList.clear()
        notifyDataSetChanged()
    }
}
