/*
 * Binds one client row of a lowering report through data binding. When the row is tapped, only the
 * row's client id is sent to the click handlers.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.ClientsWithLoweringReportsViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.ClientWithLoweringReportPresentation
import com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment.ClientsWithLoweringReportsViewHolderClickHandlers

class ClientsWithLoweringReportsViewHolder(
    private val itemBinding: ClientsWithLoweringReportsViewholderLayoutBinding,
    private val clickHandlers: ClientsWithLoweringReportsViewHolderClickHandlers
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun setItem(clientWithLoweringReportPresentation: ClientWithLoweringReportPresentation) {
        itemBinding.clientWithLoweringReportPresentation = clientWithLoweringReportPresentation
        // Flushes the binding now so a recycled row shows the new client before it is drawn,
        // rather than on the next frame.
        itemBinding.executePendingBindings()

        itemView.setOnClickListener {
            clickHandlers.itemClicked(clientWithLoweringReportPresentation.clientId)
        }
    }
}
