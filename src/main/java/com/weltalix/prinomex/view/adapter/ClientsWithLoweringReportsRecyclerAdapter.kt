/*
 * Shows one row for each ClientAndLoweredCharter entry. The click handlers go to each holder once,
 * when it is created, and binding passes only the entry at that position. Both addAll and clear
 * notify, so the view matches the list after either call.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.ClientAndLoweredCharter
import com.weltalix.prinomex.utils.interfaces.ClientsWithLoweringReportsViewHolderClickHandlers
import com.weltalix.prinomex.view.viewholder.ClientsWithLoweringReportsViewHolder

class ClientsWithLoweringReportsRecyclerAdapter(
    private val clickHandlers: ClientsWithLoweringReportsViewHolderClickHandlers
): RecyclerView.Adapter<ClientsWithLoweringReportsViewHolder>() {
    private val clientList = arrayListOf<ClientAndLoweredCharter>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClientsWithLoweringReportsViewHolder {
        return ClientsWithLoweringReportsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.clients_with_lowering_reports_viewholder_layout, parent, false
            ),
            clickHandlers
        )
    }

    override fun getItemCount(): Int {
        return clientList.size
    }

    override fun onBindViewHolder(holder: ClientsWithLoweringReportsViewHolder, position: Int) {
        holder.setItem(clientList[position])
    }

    /**
     * Appends to the current entries; the parameter hides the field's name, so this. is needed to
     * reach the field.
     */
    fun addAll(clientList: List<ClientAndLoweredCharter>) {
        this.clientList.addAll(clientList)
        notifyDataSetChanged()
    }
    /**
     * Unlike the plain list clear, this redraws at once, so the screen is left empty.
     */
    fun clear(){
        clientList.clear()
        notifyDataSetChanged()
    }
}
