/*
 * Lists ClientWithLoweringReportPresentation rows inflated from their view binding, each holder
 * built with the shared click handlers. addAll appends and clear empties, and both notify
 * RecyclerView of a full data change so the view follows the list. Replacing content takes clear
 * then addAll, which redraws twice.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.ClientsWithLoweringReportsViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.ClientWithLoweringReportPresentation
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment.ClientsWithLoweringReportsViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.viewholder.ClientsWithLoweringReportsViewHolder

class ClientsWithLoweringReportsRecyclerAdapter(private val clickHandlers : ClientsWithLoweringReportsViewHolderClickHandlers) : RecyclerView.Adapter<ClientsWithLoweringReportsViewHolder>(){

    private val clientList = ArrayList<ClientWithLoweringReportPresentation>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClientsWithLoweringReportsViewHolder {
        // Not attached to parent here; RecyclerView attaches the row when it lays it out.
        val view = ClientsWithLoweringReportsViewholderLayoutBinding.inflate(
            parent.inflater(),
            parent,
            false
        )
        return ClientsWithLoweringReportsViewHolder(
            view,
            clickHandlers
        )
    }

    override fun getItemCount(): Int = clientList.size

    override fun onBindViewHolder(holder: ClientsWithLoweringReportsViewHolder, position: Int) {
        holder.setItem(clientList[position])
    }

    /**
     * The parameter shadows the field, so this.clientList names the adapter's own list; new
     * entries follow the old ones.
     */
    fun addAll(clientList: List<ClientWithLoweringReportPresentation>){
        this.clientList.addAll(clientList)
        notifyDataSetChanged()
    }

    /**
     * No parameter shadows the field here, so clientList is the adapter's own list.
     */
    fun clear(){
        clientList.clear()
        notifyDataSetChanged()
    }
}
