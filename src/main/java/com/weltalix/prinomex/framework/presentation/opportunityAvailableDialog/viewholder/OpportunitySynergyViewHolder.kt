/*
 * Shows one brand entry of an opportunity: the card title is the brand's catalog provider, and a
 * validation icon appears only when isBrandIncluded is true. A tap passes both the Opportunity and
 * that provider string to the handler. This matches the presenter's execute, which also takes an
 * opportunity and a catalog provider.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.OpportunitySinergiaViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.BrandOpportunity
import com.weltalix.prinomex.domain.model.Opportunity

class OpportunitySynergyViewHolder(
    private val binding: OpportunitySinergiaViewholderLayoutBinding,
    private val onClickItem: (Opportunity, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Pair<BrandOpportunity, Opportunity>) {
        binding.titleItem.text = item.first.brandCatalogProvider
        // GONE rather than INVISIBLE, so the hidden icon takes no space. Setting both branches
        // keeps a recycled holder from keeping its previous item's icon state.
        binding.iconValidationBrand.visibility = if (item.first.isBrandIncluded) View.VISIBLE else View.GONE
        eventClick(item.second, item.first.brandCatalogProvider)
    }

    /**
     * The opportunity and provider are captured when the item is bound, so each rebind swaps in a
     * listener with the current pair's values.
     */
    private fun eventClick(opportunity: Opportunity, catalogProvider: String) {
        binding.cardOpportunity.setOnClickListener {
            onClickItem(opportunity, catalogProvider)
        }
    }

    companion object {
        fun from(parent: ViewGroup, onClickItem: ((Opportunity, String) -> Unit)) : OpportunitySynergyViewHolder {
            val binding = OpportunitySinergiaViewholderLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return OpportunitySynergyViewHolder(binding, onClickItem)
        }
    }
}
