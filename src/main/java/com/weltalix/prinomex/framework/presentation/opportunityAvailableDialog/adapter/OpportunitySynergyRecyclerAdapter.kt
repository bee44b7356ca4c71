/*
 * Shows brands of synergy opportunities as one list of brand and opportunity pairs. Each row binds
 * one pair, and every view holder created gets the click callback.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.domain.model.BrandOpportunity
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.viewholder.OpportunitySynergyViewHolder

/**
 * Adapter for the brands of a synergy opportunity; a click reports the opportunity and the brand.
 */
class OpportunitySynergyRecyclerAdapter(
    private val onClickOpportunity: (Opportunity, String) -> Unit
) :
    RecyclerView.Adapter<OpportunitySynergyViewHolder>() {
    /**
     * Each entry pairs a brand with the opportunity it belongs to, so one opportunity can fill
     * several rows.
     */
    private val brandList: MutableList<Pair<BrandOpportunity, Opportunity>> =
        mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpportunitySynergyViewHolder {
        return OpportunitySynergyViewHolder.from(parent, onClickOpportunity)
    }

    override fun onBindViewHolder(holder: OpportunitySynergyViewHolder, position: Int) {
        holder.bind(brandList[position])
    }

    override fun getItemCount(): Int {
        return brandList.size
    }

    // Replaces the whole list rather than appending.
    fun addAll(lista: List<Pair<BrandOpportunity, Opportunity>>) {
        brandList.clear()
        brandList.addAll(lista)
        // A full refresh is sent because the whole list is replaced, so no per-item animations
        // run.
        notifyDataSetChanged()
    }
}
