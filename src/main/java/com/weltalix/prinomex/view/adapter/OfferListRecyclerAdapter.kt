/*
 * Adapts a list of offers to a RecyclerView grid, inflating offer_bonus_item_grid_layout for each
 * holder. The adapter computes nothing about an offer itself: every async lookup, price function,
 * click-listener factory and the coroutineScope given to the constructor is passed unchanged to
 * each OfferListViewHolder. setItem then binds an offer to its row. The list changes only through
 * addAll and clear, and both redraw every row.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.refreshCustomAnimation
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.view.viewholder.OfferListViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

import org.koin.core.KoinComponent

class OfferListRecyclerAdapter(
    private val selectOffer: (offer: Offer) -> Unit,
    private val getOfferInOrderAsync: (offerId: String) -> Deferred<OfferInOrder?>,
    private val calculateOfferProgressBarPercentageAsync: (offer: Offer) -> Deferred<Double>,
    private val getAmountActivatorsInCartAsync: (offerId: String) -> Deferred<Int>,
    private val getTotalTablePriceWithPaymentConditionOfferPerDiscountAsync: (offerId: String) -> Deferred<Double>,
    private val getTotalSellingPriceOfferPerDiscountAsync: (offerId: String) -> Deferred<Double>,
    private val getTotalDiscountValueOfferPerDiscount: (price: Double, priceWithPaymentCondition: Double) -> Double,
    private val getTotalDiscountPercentageOfferPerDiscount: (price: Double, priceWithPaymentCondition: Double) -> Double,
    private val getOfferDetailsViewClickListener: (offer: Offer) -> View.OnClickListener,
    private val getOfferImageViewClickListener: (offer: Offer) -> View.OnClickListener,
    private val coroutineScope: CoroutineScope
) : RecyclerView.Adapter<OfferListViewHolder>(), KoinComponent {

    /**
     * Holds the offers in display order, and positions index straight into it.
     */
    private var offerList = arrayListOf<Offer>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferListViewHolder {
        val inflateLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.offer_bonus_item_grid_layout, parent, false)
        return OfferListViewHolder(
            inflateLayout,
            getOfferInOrderAsync,
            calculateOfferProgressBarPercentageAsync,
            getAmountActivatorsInCartAsync,
            getTotalTablePriceWithPaymentConditionOfferPerDiscountAsync,
            getTotalSellingPriceOfferPerDiscountAsync,
            getTotalDiscountValueOfferPerDiscount,
            getTotalDiscountPercentageOfferPerDiscount,
            getOfferDetailsViewClickListener,
            getOfferImageViewClickListener,
            selectOffer, coroutineScope
        )
    }

    override fun getItemCount(): Int = offerList.size

    /**
     * Parses offerId as a number, so "42" gives 42L, while an offerId that is not a plain integer
     * throws NumberFormatException here.
     */
    override fun getItemId(position: Int): Long = offerList[position].offerId.toLong()

    override fun onBindViewHolder(holder: OfferListViewHolder, position: Int) =
        holder.setItem(offerList[position])

    /**
     * The reward-message animation restarts when a row is attached rather than when it is bound,
     * so a recycled row that scrolls back into view replays it.
     */
    override fun onViewAttachedToWindow(holder: OfferListViewHolder) {
        super.onViewAttachedToWindow(holder)
        refreshAnimationMessageRewardOffer(holder)
    }

    private fun refreshAnimationMessageRewardOffer(holder: OfferListViewHolder) {
        // messageRewardOffer may be null, and then no animation is refreshed.
        holder.messageRewardOffer?.refreshCustomAnimation()
    }

    /**
     * Appends rather than replaces, so a caller that wants a fresh list calls clear first or the
     * offers appear twice.
     */
    fun addAll(offerList: List<Offer>) {
        this.offerList.addAll(offerList)
        notifyDataSetChanged()
    }

    /**
     * Both mutators use notifyDataSetChanged, so RecyclerView rebinds all visible rows instead of
     * animating single changes.
     */
    fun clear() {
        offerList.clear()
        notifyDataSetChanged()
    }
}
