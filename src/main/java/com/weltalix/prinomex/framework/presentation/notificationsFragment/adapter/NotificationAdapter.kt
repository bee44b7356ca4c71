/*
 * Inner RecyclerView adapter that shows the notifications of one client group, one row per item.
 * Its list is filled only through addAll, which replaces the contents. Each row gets the shared
 * click handler.
 */
package com.weltalix.prinomex.framework.presentation.notificationsFragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.ItemNotificationViewholderBinding
import com.weltalix.prinomex.domain.model.NotificationPresentation
import com.weltalix.prinomex.framework.presentation.notificationsFragment.NotificationClickHandler

class NotificationAdapter(private val handler: NotificationClickHandler) : RecyclerView.Adapter<NotificationViewHolder>() {

    private val notifications: MutableList<NotificationPresentation> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return NotificationViewHolder(
            ItemNotificationViewholderBinding.inflate(layoutInflater, parent, false), handler
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // The position indexes the list set by the latest addAll.
        holder.bind(notifications[position])
    }

    override fun getItemCount(): Int = notifications.size

    /**
     * Empties the list first, so the adapter ends up holding exactly the given list; an empty
     * argument leaves it empty.
     */
    fun addAll(list: List<NotificationPresentation>){
        clear()
        notifications.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Removes every item and redraws the list.
     */
    fun clear(){
        notifications.clear()
        notifyDataSetChanged()
    }

}
