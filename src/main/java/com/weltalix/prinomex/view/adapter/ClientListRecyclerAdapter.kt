/*
 * Shows client rows backed by `ClientData` and marks a single selected client through each
 * client's `isSelected` flag. `addAll` replaces the content and redraws. `selectClient` and
 * `unselectAllClient` change flags only and do not notify, so rows show the new state on their
 * next bind or after a refresh the caller triggers.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.ClientData
import com.weltalix.prinomex.utils.interfaces.click_handlers.OnItemClick
import com.weltalix.prinomex.view.viewholder.ClientListViewHolder

class ClientListRecyclerAdapter(
    private val onItemClick: OnItemClick
) :
    RecyclerView.Adapter<ClientListViewHolder>() {

    private val clientDataList = ArrayList<ClientData>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClientListViewHolder {
        val viewHolder =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.client_list_viewholder_layout,
                    parent,
                    false
                )
        return ClientListViewHolder(viewHolder, onItemClick)
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of `clientId`, so two different ids with equal hashes produce the
        // same item id.
        return clientDataList[position].let { it.client.clientId.hashCode().toLong() }
    }

    override fun getItemCount(): Int {
        return clientDataList.size
    }


    override fun onBindViewHolder(holder: ClientListViewHolder, position: Int) {
        holder.setItem(clientDataList[position])
    }

    /**
     * An out-of-range position, such as -1 or the list size, returns null after logging the stack
     * trace instead of throwing.
     */
    fun itemAtPosition(position: Int): Client? {
        return try {
            clientDataList[position].client
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            null
        }
    }

    fun selectClient(client: Client) {
        clientDataList.forEach {
            // Compares with `Client` equality and clears every other client. If the given client
            // is not in the list, all end up unselected.
            it.client.isSelected = it.client == client
        }
    }

    fun unselectAllClient() {
        clientDataList.forEach { it.client.isSelected = false }
    }


    fun addAll(clientDataListArgs: List<ClientData>) {
        // Clearing first makes this a replace, unlike the appending `addAll` in the other
        // adapters.
        this.clear()
        this.clientDataList.addAll(clientDataListArgs)
        notifyDataSetChanged()
    }

    fun clear() {
        this.clientDataList.clear()
    }



}
