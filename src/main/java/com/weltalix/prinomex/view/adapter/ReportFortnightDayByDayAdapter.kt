package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.FortnightDay
import com.weltalix.prinomex.utils.interfaces.click_handlers.ReportFortnightDayByDayClickViewHolderHandlers
import com.weltalix.prinomex.view.viewholder.ReportFortnightDayByDayViewHolder

/**
 * Holds its own copy of the days; changes reach the list only through addAll and clear, each
 * followed by a full refresh.
 */
class ReportFortnightDayByDayAdapter(private val clickHandlers: ReportFortnightDayByDayClickViewHolderHandlers) :RecyclerView.Adapter<ReportFortnightDayByDayViewHolder>() {

    private val fortnightDayList = ArrayList<FortnightDay>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportFortnightDayByDayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.report_fortnight_day_by_day_item_layout, parent, false
        )
        // Every holder shares the same click handlers passed to the adapter.
        return ReportFortnightDayByDayViewHolder(view, clickHandlers)
    }

    override fun onBindViewHolder(holder: ReportFortnightDayByDayViewHolder, position: Int) {
        holder.setItem(fortnightDayList[position])
    }

    override fun getItemCount() = fortnightDayList.size

    /**
     * Appends to any existing days instead of replacing them, and redraws every row.
     */
    fun addAll(fortnightDayList: List<FortnightDay>) {
        this.fortnightDayList.addAll(fortnightDayList)
        notifyDataSetChanged()
    }

    /**
     * Empties the list and redraws, leaving the adapter showing no rows.
     */
    fun clear() {
        fortnightDayList.clear()
        notifyDataSetChanged()
    }
}
