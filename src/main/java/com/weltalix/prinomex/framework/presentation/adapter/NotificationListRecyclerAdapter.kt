/*
 * Shows notification entries in a RecyclerView; items accumulate through addAll until clear
 * empties them, and both calls redraw every row through notifyDataSetChanged.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.NotificationViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.NotificationPresentation
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.NotificationListViewHolderClickHandler
import com.weltalix.prinomex.framework.presentation.viewholder.NotificationListViewHolder
import com.weltalix.prinomex.utils.extensions.safeRun

class NotificationListRecyclerAdapter(
    private val clickHandler: NotificationListViewHolderClickHandler
) :
    RecyclerView.Adapter<NotificationListViewHolder>() {

    private val notificationList = ArrayList<NotificationPresentation>()

    /**
     * The click handler goes to each holder once at creation, so binding only hands over the item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListViewHolder =
        NotificationListViewHolder(
            NotificationViewholderLayoutBinding.inflate(parent.inflater(), parent, false),
            clickHandler
        )

    /**
     * Hands out the live list itself; changes made through it are not announced to the view.
     */
    fun getItems(): ArrayList<NotificationPresentation> = notificationList

    override fun getItemCount() = notificationList.size

    override fun onBindViewHolder(holder: NotificationListViewHolder, position: Int) {
        safeRun {
            holder.setItem(notificationList[position])
        }
    }

    fun addAll(list: List<NotificationPresentation>) {
        // Appends to what is already held: two calls with the same two notifications show four
        // rows, so call clear first to replace the list.
        notificationList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        notificationList.clear()
        notifyDataSetChanged()
    }
}
