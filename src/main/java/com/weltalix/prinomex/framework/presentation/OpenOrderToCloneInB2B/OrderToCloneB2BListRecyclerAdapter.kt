/*
 * Feeds a RecyclerView with cloneable B2B orders. Each row is an OpenOrderToCloneInB2BView wrapped
 * in a selection view holder, and every holder shares the one click handler. Data comes in through
 * addAll and clear, and each call refreshes the whole list.
 */
package com.weltalix.prinomex.framework.presentation.OpenOrderToCloneInB2B

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.business.interfaces.OrderToCloneB2BSelectionClickHandlers
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2BPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.OrderToCloneB2BSelectionViewHolder

class OrderToCloneB2BListRecyclerAdapter constructor(
    private val clickHandler: OrderToCloneB2BSelectionClickHandlers
) : RecyclerView.Adapter<OrderToCloneB2BSelectionViewHolder>() {

    /**
     * Owned by the adapter and changed only through addAll and clear, so its size is always what
     * getItemCount reports.
     */
    private val orderToCloneB2BList: ArrayList<OpenOrderToCloneB2BPresentation> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderToCloneB2BSelectionViewHolder {
        // Each holder gets a new view built with no XML attributes.
        return OrderToCloneB2BSelectionViewHolder(
            OpenOrderToCloneInB2BView(context = parent.context, attributeSet = null),
            clickHandler = clickHandler
        )
    }

    override fun onBindViewHolder(holder: OrderToCloneB2BSelectionViewHolder, position: Int) {
        holder.setItem(orderToCloneB2BList[position])
    }

    override fun getItemCount() = orderToCloneB2BList.size

    /**
     * Appends to the current items instead of replacing them, so to show a new set, call clear
     * first. notifyDataSetChanged rebinds every row.
     */
    fun addAll(orderToCloneList: List<OpenOrderToCloneB2BPresentation>) {
        orderToCloneB2BList.addAll(orderToCloneList)
        notifyDataSetChanged()
    }

    fun clear() {
        orderToCloneB2BList.clear()
        notifyDataSetChanged()
    }
}
