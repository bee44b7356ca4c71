/*
 * Binds one ReportCampaignsPresentation to a data-binding row.
 */
package com.weltalix.prinomex.framework.presentation.reportCampaigns.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.ReportCampaignsViewholderBinding
import com.weltalix.prinomex.framework.presentation.reportCampaigns.model.ReportCampaignsPresentation

/**
 * Row for one client's campaign status; the binding fills the client texts and the COB and
 * synergy status views from the presentation.
 */
class ReportCampaignsViewHolder(
    private val itemBinding: ReportCampaignsViewholderBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun setItem(reportCampaignsPresentation: ReportCampaignsPresentation) {
        itemBinding.reportCampaignPresentation = reportCampaignsPresentation
        // Runs the pending bindings now instead of on the next frame, so a recycled row shows the
        // new item's data when it is first drawn after binding.
        itemBinding.executePendingBindings()
    }
}
