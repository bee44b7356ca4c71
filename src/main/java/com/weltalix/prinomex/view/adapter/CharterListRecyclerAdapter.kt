/*
 * Feeds a `RecyclerView` with charter rows held in an in-memory list. Each row holder receives the
 * client lookup, the `isClientAlone` flag and the click handler given to the adapter. `addAll`
 * appends and redraws every row.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.utils.interfaces.click_handlers.CharterListViewHolderClickHandler
import com.weltalix.prinomex.view.viewholder.CharterListViewHolder

import kotlinx.coroutines.Deferred

class CharterListRecyclerAdapter(
    private val getClient: (String) -> Deferred<Client>,
    private val isClientAlone: Boolean = false,
    private val clickHandler: CharterListViewHolderClickHandler,

) :
    RecyclerView.Adapter<CharterListViewHolder>() {

    /**
     * `getItems` returns this same instance, so edits made through it change what the adapter
     * shows without any notification.
     */
    private val charterList = ArrayList<Charter>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharterListViewHolder {
        val viewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.charter_viewholder_layout, parent, false)
        return CharterListViewHolder(viewHolder, getClient, isClientAlone, clickHandler)
    }

    override fun getItemCount(): Int {
        return charterList.size
    }

    override fun onBindViewHolder(holder: CharterListViewHolder, position: Int) {
        holder.setItem(charterList[position])
    }

    fun addAll(list: List<Charter>) {
        this.charterList.addAll(list)
        // No changed range is tracked, so the whole list is rebound.
        notifyDataSetChanged()
    }

    /**
     * No notify call follows, so the list stays visible until the next `addAll` or refresh.
     */
    fun clear() {
        this.charterList.clear()
    }

    fun getItems(): ArrayList<Charter> {
        return charterList
    }
}
