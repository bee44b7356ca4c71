/*
 * Feeds a RecyclerView with open B2B orders that can be cloned. addAll and clear change the
 * internal list and redraw every row. onCreateViewHolder wraps a new OpenOrderToCloneInB2BView
 * together with the shared click handler, and onBindViewHolder gives each holder the order at its
 * position.
 */
package com.weltalix.prinomex.framework.presentation.openOrderToCloneInB2BV

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.business.interfaces.OrderToCloneB2BSelectionClickHandlers
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2BPresentation
import com.weltalix.prinomex.framework.presentation.OpenOrderToCloneInB2B.OpenOrderToCloneInB2BView
import com.weltalix.prinomex.framework.presentation.viewholder.OrderToCloneB2BSelectionViewHolder

class OrderToCloneB2BListRecyclerAdapter(private val clickHandler: OrderToCloneB2BSelectionClickHandlers) :
    RecyclerView.Adapter<OrderToCloneB2BSelectionViewHolder>() {

    /**
     * Only addAll and clear change this list, and both then call notifyDataSetChanged, so
     * getItemCount and the shown rows stay in step.
     */
    private val orderToCloneB2BList: ArrayList<OpenOrderToCloneB2BPresentation> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderToCloneB2BSelectionViewHolder {
        return OrderToCloneB2BSelectionViewHolder(
            OpenOrderToCloneInB2BView(parent.context, null),
            clickHandler
        )
    }

    override fun onBindViewHolder(holder: OrderToCloneB2BSelectionViewHolder, position: Int) {
        holder.setItem(orderToCloneB2BList[position])


    }

    override fun getItemCount(): Int {
        return orderToCloneB2BList.size
    }

    /**
     * Appends to the current items without removing any, so call clear first to replace the
     * contents, or orders added twice show twice.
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
