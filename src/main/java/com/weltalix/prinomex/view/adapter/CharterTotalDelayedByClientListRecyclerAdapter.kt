/*
 * Shows one row per `DelayedClientCharter` in a `RecyclerView`, passing the shared click handlers
 * to each row holder. Items enter only through `addAll`, which appends to the backing list.
 * Binding reads the item at the requested position.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.DelayedClientCharter
import com.weltalix.prinomex.utils.interfaces.click_handlers.CharterTotalDelayedByClientReportListClickHandlers
import com.weltalix.prinomex.view.viewholder.CharterTotalDelayedByClientListViewHolder

class CharterTotalDelayedByClientListRecyclerAdapter(private val clickHandlers:CharterTotalDelayedByClientReportListClickHandlers) :
    RecyclerView.Adapter<CharterTotalDelayedByClientListViewHolder>() {

    /**
     * Only ever grows: nothing here removes items, so it holds every item passed to all `addAll`
     * calls.
     */
    private val delayedCharterList = ArrayList<DelayedClientCharter>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CharterTotalDelayedByClientListViewHolder {
        val viewHolder =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.charter_total_delayed_by_client_list_viewholder_layout,
                    parent,
                    false
                )
        return CharterTotalDelayedByClientListViewHolder(viewHolder,clickHandlers)
    }

    override fun getItemCount(): Int {
        return delayedCharterList.size
    }


    override fun onBindViewHolder(holder: CharterTotalDelayedByClientListViewHolder, position: Int) {
        holder.setItem(delayedCharterList[position])
    }

    /**
     * Appends without clearing, so calling this twice with the same three items shows six rows.
     * `notifyDataSetChanged` rebinds all of them.
     */
    fun addAll(delayedCharterList: List<DelayedClientCharter>) {
        this.delayedCharterList.addAll(delayedCharterList)
        notifyDataSetChanged()
    }
}
