/*
 * Shows a list of CharterPresentation items in a RecyclerView, each row inflated from the charter
 * layout binding and given the shared click handler. All data lives in one ArrayList that addAll
 * appends to and getItems hands out directly.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.CharterViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.CharterPresentation
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.CharterListViewHolderClickHandler
import com.weltalix.prinomex.framework.presentation.viewholder.CharterListViewHolder

class CharterListRecyclerAdapter(private val clickHandler : CharterListViewHolderClickHandler) :
    RecyclerView.Adapter<CharterListViewHolder>() {

    private val charterList = ArrayList<CharterPresentation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharterListViewHolder =
        CharterListViewHolder(
            CharterViewholderLayoutBinding.inflate(
                parent.inflater(),
                parent,
                false
            ), clickHandler
        )

    override fun getItemCount(): Int = charterList.size

    override fun onBindViewHolder(holder: CharterListViewHolder, position: Int) {
        val item = charterList[position]
        holder.setItem(item)
    }

    /**
     * Appends rather than replaces, so a caller wanting fresh content calls clear first;
     * notifyDataSetChanged then redraws every row.
     */
    fun addAll(list: List<CharterPresentation>) {
        charterList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy, so edits made through it change the adapter's
     * data without any redraw notice.
     */
    fun getItems() = charterList

    /**
     * Empties the data without notifying RecyclerView; rows on screen stay until a later notify,
     * such as the one in addAll.
     */
    fun clear() {
        charterList.clear()
    }
}
