/*
 * Displays Client models with the client-with-order row layout, giving each holder the click
 * handlers and its position at bind time rather than at creation. Row ids come from the clientId
 * hash. addAll appends and redraws, while clear only empties the list without notifying.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.presentation.offerListFragment.OrderListViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.viewholder.ClientWithOrderViewHolder

class ClientWithOrderRecyclerAdapter(private val clickHandlers : OrderListViewHolderClickHandlers) :
    RecyclerView.Adapter<ClientWithOrderViewHolder>() {

    private val clientList = ArrayList<Client>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientWithOrderViewHolder =
        ClientWithOrderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.client_with_order_view_holder_layout, parent, false)
        )

    override fun getItemCount(): Int = clientList.size

    /**
     * The clientId hash widened to Long, so a client keeps the same row id wherever it sits in the
     * list.
     */
    override fun getItemId(position: Int): Long {
        return clientList[position].clientId.hashCode().toLong()
    }

    /**
     * Handlers and position are passed here, not in the constructor, so a recycled holder is given
     * fresh values on every rebind.
     */
    override fun onBindViewHolder(holder: ClientWithOrderViewHolder, position: Int) {
        val item = clientList[position]
        holder.setItem(
            item, clickHandlers, position
        )
    }

    fun addAll(list: List<Client>) {
        clientList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getItems() = clientList

    fun clear() {
        clientList.clear()
    }
}
