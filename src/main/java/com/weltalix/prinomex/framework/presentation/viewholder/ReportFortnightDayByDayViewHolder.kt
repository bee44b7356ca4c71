/*
 * Binds a ReportFortnightDayItemPresentation to its row. A tap calls
 * clickHandler.listOrdersOnSelectedDate with the date of that item's fortnightDay.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.ReportFortnightDayByDayItemLayoutBinding
import com.weltalix.prinomex.domain.model.ReportFortnightDayItemPresentation
import com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment.ReportFortnightDayByDayClickViewHolderHandlers

class ReportFortnightDayByDayViewHolder(
    private val itemBinding: ReportFortnightDayByDayItemLayoutBinding,
    private val clickHandler: ReportFortnightDayByDayClickViewHolderHandlers
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun setItem(fortnightDay: ReportFortnightDayItemPresentation) {
        itemBinding.reportFortnightDayItemPresentation = fortnightDay
        itemBinding.executePendingBindings()
        // A plain listener replaces the one from the previous bind, so a recycled row reports only
        // the date of its current item.
        itemView.setOnClickListener {
            clickHandler.listOrdersOnSelectedDate(fortnightDay.fortnightDay.date)
        }
    }
}
