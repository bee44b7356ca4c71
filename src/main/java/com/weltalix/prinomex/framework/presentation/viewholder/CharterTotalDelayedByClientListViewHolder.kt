/*
 * Binds a per-client delayed-charter summary row. Data binding fills the text, a tap passes the
 * underlying delayed client charter to the click handlers, and an indicator shows only when that
 * client has delayed charters.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.CharterTotalDelayedByClientListViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.DelayedClientCharterPresentation
import com.weltalix.prinomex.framework.presentation.commons.CharterTotalDelayedByClientReportListClickHandlers

class CharterTotalDelayedByClientListViewHolder(
    private val itemBinding: CharterTotalDelayedByClientListViewholderLayoutBinding,
    private val clickHandlers: CharterTotalDelayedByClientReportListClickHandlers
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun setItem(delayedClientCharter: DelayedClientCharterPresentation) {
        itemBinding.delayedClientCharterPresentation = delayedClientCharter
        itemBinding.executePendingBindings()

        itemView.setOnClickListener {
            clickHandlers.onItemClick(delayedClientCharter.delayedClientCharter)
        }
        // Both branches set visibility so a recycled holder never keeps the previous row's state.
        // A total of 3 shows the indicator, while 0 or any negative total hides it.
        if (delayedClientCharter.delayedClientCharter.delayedChartersTotal > 0) {
            itemBinding.delayedChartersIndicator.visibility = View.VISIBLE
        } else {
            itemBinding.delayedChartersIndicator.visibility = View.GONE
        }
    }
}
