/*
 * Keeps the list of groups shown as headers and creates a new HeaderListView with a group view
 * holder for each row. All holders share one click listener. addAll appends to the current list
 * rather than replacing it, so callers must call clear before loading again or groups appear
 * twice.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.domain.model.Group

class ReportProductGroupEntryAndExitAdapter(
    private val reportProductEntryAndExitGroupViewOnClickListenerAnd: ReportProductEntryAndExitGroupViewOnClickListener
) : RecyclerView.Adapter<ReportProductGroupEntryAndExitViewHolder>(){

    private val productEntryAndExitGroupList = ArrayList<Group>()

    fun addAll(groupList: List<Group>) {
        productEntryAndExitGroupList.addAll(groupList)
        // Redraws the whole list, since the adapter does not track which positions were added.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportProductGroupEntryAndExitViewHolder {
        return ReportProductGroupEntryAndExitViewHolder(
            HeaderListView(parent.context, null),
            reportProductEntryAndExitGroupViewOnClickListenerAnd
        )
    }

    override fun getItemCount(): Int {
        return productEntryAndExitGroupList.size
    }

    override fun onBindViewHolder(holder: ReportProductGroupEntryAndExitViewHolder, position: Int) {
        holder.setItem(productEntryAndExitGroupList[position])
    }

    fun clear() {
        productEntryAndExitGroupList.clear()
        notifyDataSetChanged()
    }
}
