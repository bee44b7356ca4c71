/*
 * Shows fortnight report days in a RecyclerView, binding each ReportFortnightDayItemPresentation
 * to a holder inflated from its view-binding layout. Contents change only through addAll and
 * clear, and each call redraws the whole list.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.ReportFortnightDayByDayItemLayoutBinding
import com.weltalix.prinomex.domain.model.ReportFortnightDayItemPresentation
import com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment.ReportFortnightDayByDayClickViewHolderHandlers
import com.weltalix.prinomex.framework.presentation.viewholder.ReportFortnightDayByDayViewHolder

/**
 * The same click handlers object is shared by every view holder this adapter creates.
 */
class ReportFortnightDayByDayAdapter(private val clickHandlers: ReportFortnightDayByDayClickViewHolderHandlers) :RecyclerView.Adapter<ReportFortnightDayByDayViewHolder>() {

    /**
     * Owned by the adapter, and read by position in onBindViewHolder and by size in getItemCount.
     */
    private val fortnightDayList = ArrayList<ReportFortnightDayItemPresentation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportFortnightDayByDayViewHolder {
        val view = ReportFortnightDayByDayItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ReportFortnightDayByDayViewHolder(view, clickHandlers)
    }

    override fun onBindViewHolder(holder: ReportFortnightDayByDayViewHolder, position: Int) {
        holder.setItem(fortnightDayList[position])
    }

    override fun getItemCount() = fortnightDayList.size

    /**
     * Appends rather than replaces, so callers refreshing the report must call clear first or days
     * are duplicated.
     */
    fun addAll(fortnightDayList: List<ReportFortnightDayItemPresentation>) {
        this.fortnightDayList.addAll(fortnightDayList)
        notifyDataSetChanged()
    }

    fun clear() {
        fortnightDayList.clear()
        notifyDataSetChanged()
    }
}
