/*
 * Shows an offer's products in a RecyclerView, reusing the parent adapter's product list and
 * constructor arguments but inflating its own row layout. Every holder is built with the same
 * click handlers, offer id, scope and lookup functions. Each bind passes the product at its
 * position to setItem. The group-name, first-in-group, suggestion and frozen-price lookups reach
 * the holder only as those functions, run per product id.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.interfaces.click_handlers.OfferManualViewHolderClickHandlers
import com.weltalix.prinomex.view.viewholder.OfferManualViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class OfferManualMultipleBonusRecyclerAdapter(
    private val clickHandlersManual: OfferManualViewHolderClickHandlers,
    private val offerId: String,
    private val getGroupName: (productId: String) -> String,
    private val isFirstInsideGroup: (productId: String) -> Boolean,
    private val openProductDetails: (product: Product) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val hasSuggestedProductsAsync: (productId: String) -> Deferred<Boolean>,
    private val getImageProductClickListener: (productId: String) -> View.OnClickListener,
    private val productHasFrozenPrice: (productId: String) -> Deferred<Boolean>
) : OfferManualListRecyclerAdapter(
    clickHandlersManual,
    offerId,
    getGroupName,
    isFirstInsideGroup,
    openProductDetails,
    coroutineScope,
    hasSuggestedProductsAsync,
    getImageProductClickListener,
    productHasFrozenPrice
) {

    /**
     * The inherited list itself, so what the inherited addAll fills is what this adapter counts
     * and binds.
     */
    private val productList: ArrayList<Product> = getItemList()

    /**
     * Each new holder gets the offer_manual_item_product_layout row, inflated unattached so the
     * RecyclerView can attach it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferManualViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.offer_manual_item_product_layout, parent, false)
        // The holder takes these arguments in its own order, which differs from this adapter's
        // constructor order, so each must be matched by position.
        return OfferManualViewHolder(
            view,
            clickHandlersManual,
            openProductDetails,
            coroutineScope,
            hasSuggestedProductsAsync,
            getImageProductClickListener,
            offerId,
            getGroupName,
            isFirstInsideGroup,
            productHasFrozenPrice
        )
    }


    /**
     * Read at call time from the shared list, so an empty inherited list gives zero rows.
     */
    override fun getItemCount(): Int = productList.size

    override fun onBindViewHolder(holder: OfferManualViewHolder, position: Int) {
        // The position indexes the same list that getItemCount measured, so it stays in range
        // while every list change is followed by a notify.
        val product = productList[position]

        holder.setItem(product)
    }
}
