/*
 * Binds a group to a header view by showing its description and reporting a tap on the whole
 * header as that group to the listener; each bind replaces the previous handler.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.domain.model.Group

class ReportProductGroupEntryAndExitViewHolder(
    itemView: HeaderListView,
    private val reportStockGroupViewOnClickListenerAnd: ReportProductEntryAndExitGroupViewOnClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val item = itemView

    fun setItem(group: Group) {
        item.setData(group.description)
        item.setOnClickListener { reportStockGroupViewOnClickListenerAnd.onGroupClick(group) }
    }

}
