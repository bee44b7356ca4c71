/*
 * Lists clients, each row bound by a ClientsWithCharterViewHolder. The holder is built with the
 * solo flag and the client lookup, and each bind gives it the client, the charter lookup and the
 * click handlers. addAll replaces the whole contents, so calling it again reloads the list.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.utils.interfaces.click_handlers.CharterListViewHolderClickHandler
import com.weltalix.prinomex.view.viewholder.ClientsWithCharterViewHolder

import kotlinx.coroutines.Deferred

class ClientsWithCharterRecyclerAdapter(
    private val getChartersOfClient: (clientId: String) -> List<Charter>,
    private val getClient: (clientId: String) -> Deferred<Client?>,
    private val isClientAlone: Boolean = false,
    private val clickHandlers: CharterListViewHolderClickHandler
) : RecyclerView.Adapter<ClientsWithCharterViewHolder>() {
    /**
     * Each position indexes this list; getItems hands out this same instance.
     */
    private val clientList = ArrayList<Client>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClientsWithCharterViewHolder {
        return ClientsWithCharterViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.client_with_charter_viewholder_layout, parent, false
            ),
            isClientAlone,
            getClient
        )
    }

    fun getItems(): ArrayList<Client> {
        return clientList
    }

    override fun getItemCount(): Int {
        return clientList.size
    }

    override fun onBindViewHolder(holder: ClientsWithCharterViewHolder, position: Int) {
        // Charters are fetched through the passed function when a row is bound, not kept in the
        // adapter.
        holder.setItem(clientList[position], getChartersOfClient, clickHandlers)
    }

    /**
     * Clears first, so repeated calls never stack duplicates.
     */
    fun addAll(list: List<Client>) {
        clientList.clear()
        clientList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * No notify call here; the next addAll redraws the list.
     */
    fun clear() {
        clientList.clear()
    }
}
