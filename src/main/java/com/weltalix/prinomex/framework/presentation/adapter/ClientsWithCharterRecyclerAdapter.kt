/*
 * Renders Client models with the client-with-charter row layout; each bind hands the holder its
 * client and the shared click handler. addAll replaces content by clearing, filling and redrawing,
 * so repeated calls never duplicate rows. getItems exposes the backing list directly.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.presentation.financialFragment.ClientListWithCharterClickHandler
import com.weltalix.prinomex.framework.presentation.viewholder.ClientsWithCharterViewHolder

class ClientsWithCharterRecyclerAdapter(private val clickHandlers : ClientListWithCharterClickHandler) :
    RecyclerView.Adapter<ClientsWithCharterViewHolder>() {

    private val clientList = ArrayList<Client>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClientsWithCharterViewHolder =
        ClientsWithCharterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.client_with_charter_viewholder_layout, parent, false)
        )

    override fun getItemCount(): Int = clientList.size

    override fun onBindViewHolder(holder: ClientsWithCharterViewHolder, position: Int) {
        val item = clientList[position]
        holder.setItem(
            item, clickHandlers
        )
    }

    /**
     * Clearing before adding means an empty argument leaves the list empty and still redrawn.
     */
    fun addAll(list: List<Client>) {
        clientList.clear()
        clientList.addAll(list)
        notifyDataSetChanged()
    }

    fun getItems() = clientList

    /**
     * Does not notify RecyclerView, so rows stay visible until the next addAll.
     */
    fun clear() {
        clientList.clear()
    }
}
