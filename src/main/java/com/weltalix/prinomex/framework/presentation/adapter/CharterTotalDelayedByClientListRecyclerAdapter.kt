/*
 * Displays DelayedClientCharterPresentation entries, one view holder per row, each built with the
 * click handler set passed in at construction. addAll appends to the internal list and clear
 * empties it, and both then tell RecyclerView to redraw every row, so the screen follows the list
 * after either call.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.CharterTotalDelayedByClientListViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.DelayedClientCharterPresentation
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.CharterTotalDelayedByClientReportListClickHandlers
import com.weltalix.prinomex.framework.presentation.viewholder.CharterTotalDelayedByClientListViewHolder

class CharterTotalDelayedByClientListRecyclerAdapter(private val clickHandlers : CharterTotalDelayedByClientReportListClickHandlers): RecyclerView.Adapter<CharterTotalDelayedByClientListViewHolder>(){

    private val delayedCharterList = ArrayList<DelayedClientCharterPresentation>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CharterTotalDelayedByClientListViewHolder {
        val inflater = parent.inflater()
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val view = CharterTotalDelayedByClientListViewholderLayoutBinding.inflate(inflater, parent, false)
        return CharterTotalDelayedByClientListViewHolder(view, clickHandlers)
    }

    override fun getItemCount(): Int = delayedCharterList.size

    override fun onBindViewHolder(holder: CharterTotalDelayedByClientListViewHolder, position: Int) {
        holder.setItem(delayedCharterList[position])
    }

    /**
     * New entries go after existing ones; calling addAll twice with the same list shows every
     * entry twice.
     */
    fun addAll(delayedCharterList: List<DelayedClientCharterPresentation>){
        this.delayedCharterList.addAll(delayedCharterList)
        notifyDataSetChanged()
    }

    /**
     * Notifies right away, so the rows disappear as soon as the data is emptied.
     */
    fun clear(){
        delayedCharterList.clear()
        notifyDataSetChanged()
    }

}
