/*
 * Feeds a list of Opportunity items to a RecyclerView, one OpportunityCobViewHolder per row, and
 * hands the click handler given to the adapter to every holder it creates. The adapter keeps its
 * own list and fills it only through addAll.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.viewholder.OpportunityCobViewHolder

class OpportunityCobRecyclerAdapter(
    private val onClickItem: ((Opportunity) -> Unit) = {}
) :
    RecyclerView.Adapter<OpportunityCobViewHolder>() {
    private val opportunityList: MutableList<Opportunity> =
        mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpportunityCobViewHolder {
        return OpportunityCobViewHolder.from(parent, onClickItem)
    }

    override fun onBindViewHolder(holder: OpportunityCobViewHolder, position: Int) {
        holder.bind(opportunityList[position])
    }

    override fun getItemCount(): Int {
        return opportunityList.size
    }

    // Replaces rather than appends: the old items are cleared first, so an empty list empties the
    // view. The elements are copied into the adapter's list, so later changes to the caller's list
    // do not show up until addAll is called again. notifyDataSetChanged redraws every row because
    // no per-item diff is computed.
    fun addAll(lista: List<Opportunity>) {
        opportunityList.clear()
        opportunityList.addAll(lista)
        notifyDataSetChanged()
    }
}
