/*
 * Shows ReportCampaignsPresentation items in a RecyclerView, inflating one binding per view holder
 * and giving each holder the item at its position. The items live in a private list that callers
 * change only through addAll and clear, and the item count is always that list's size.
 */
package com.weltalix.prinomex.framework.presentation.reportCampaigns.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.ReportCampaignsViewholderBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.reportCampaigns.model.ReportCampaignsPresentation
import com.weltalix.prinomex.framework.presentation.reportCampaigns.viewholder.ReportCampaignsViewHolder

class ReportCampaignsAdapter :
        RecyclerView.Adapter<ReportCampaignsViewHolder>() {

    private val reportCampaignsPresentations = arrayListOf<ReportCampaignsPresentation>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReportCampaignsViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = ReportCampaignsViewholderBinding.inflate(
            parent.inflater(),
            parent,
            false
        )
        return ReportCampaignsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReportCampaignsViewHolder, position: Int) {
        holder.apply {
            setItem(reportCampaignsPresentations[position])
        }
    }

    override fun getItemCount(): Int {
        return reportCampaignsPresentations.size
    }

    /**
     * Appends after any existing items, so calling clear first replaces the contents instead of
     * duplicating them.
     */
    fun addAll(list: List<ReportCampaignsPresentation>) {
        reportCampaignsPresentations.addAll(list)

    }

    fun clear() {
        reportCampaignsPresentations.clear()
    }
}
