/*
 * Shows one Opportunity as a card whose title is the item's actions text, and reports a tap on the
 * card to the handler given at creation. Instances are built through from, which inflates the
 * layout against the parent without attaching it, because RecyclerView attaches the view itself.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.OpportunityAvailableViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.Opportunity

class OpportunityCobViewHolder(
    private val binding: OpportunityAvailableViewholderLayoutBinding,
    private val onClickItem: ((Opportunity) -> Unit) = {}
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(item: Opportunity) {
        binding.titleItem.text = item.actions
        eventClick(item)
        // Runs any pending data binding work now rather than at the next frame.
        binding.executePendingBindings()
    }

    private fun eventClick(item: Opportunity) {
        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows.
        binding.cardOpportunity.setOnClickListener {
            onClickItem(item)
        }
    }

    companion object {
        fun from(parent: ViewGroup, onClickItem: ((Opportunity) -> Unit)) : OpportunityCobViewHolder {
            val binding = OpportunityAvailableViewholderLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return OpportunityCobViewHolder(binding, onClickItem)
        }
    }
}
