/*
 * Shows OfferDescriptionPresentation items in a RecyclerView. Each holder gets the select
 * callback, the two click-listener factories and the coroutine scope when it is created, and each
 * bind passes it only the item at that position. Because addAll appends, replacing the contents
 * takes clear followed by addAll.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.OfferBonusItemGridLayoutBinding
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.viewholder.OfferListViewHolder
import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinComponent

class OfferListRecyclerAdapter(
    private val selectOffer: (Offer) -> Unit,
    private val getOfferDetailsViewClickListener: (Offer) -> View.OnClickListener,
    private val getOfferImageViewClickListener: (Offer) -> View.OnClickListener,
    private val coroutineScope: CoroutineScope,
) : RecyclerView.Adapter<OfferListViewHolder>(), KoinComponent {

    private var offerList =  ArrayList<OfferDescriptionPresentation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferListViewHolder {
        return OfferListViewHolder(
            OfferBonusItemGridLayoutBinding.inflate(parent.inflater(), parent, false),
            getOfferDetailsViewClickListener,
            getOfferImageViewClickListener,
            selectOffer,
            coroutineScope
        )
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the offer's offerId, so the same offer keeps its id across refreshes.
        // RecyclerView reads these ids only when stable ids are enabled on the adapter.
        return offerList[position].offer.offerId.toLong()
    }

    override fun onBindViewHolder(holder: OfferListViewHolder, position: Int) {
        val offer = offerList[position]
        holder.setItem(offer)
    }

    fun addAll(offerList: List<OfferDescriptionPresentation>) {
        this.offerList.addAll(offerList)
        // Appends after any existing items, then redraws every row.
        notifyDataSetChanged()
    }

    fun clear() {
        offerList.clear()
        notifyDataSetChanged()
    }
}
