/*
 * Top-level RecyclerView adapter with one row per client, where each row holds a nested
 * notification list. Clients and notifications are stored separately and each is replaced
 * wholesale. Every bind hands the full notification list to the row, which filters it for its own
 * client. The click handler is passed down to each row and to its inner adapter.
 */
package com.weltalix.prinomex.framework.presentation.notificationsFragment.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.ItemGroupClientNotificationViewholderBinding
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.NotificationPresentation
import com.weltalix.prinomex.framework.presentation.notificationsFragment.NotificationClickHandler

class GroupClientNotificationAdapter(private val handler: NotificationClickHandler) : RecyclerView.Adapter<GroupClientNotificationViewHolder>() {

    private val clientList: MutableList<Client> = mutableListOf()
    private val notifications: MutableList<NotificationPresentation> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupClientNotificationViewHolder {
        with(parent) {
            val layoutInflater = LayoutInflater.from(context)
            // Inside with(parent) the receiver is the ViewGroup, so the labelled this selects the
            // adapter's handler.
            return GroupClientNotificationViewHolder(
                ItemGroupClientNotificationViewholderBinding.inflate(layoutInflater, parent, false), this@GroupClientNotificationAdapter.handler
            )
        }
    }

    override fun onBindViewHolder(holder: GroupClientNotificationViewHolder, position: Int) {
        // The value is read right away, so every bind builds a fresh NotificationAdapter for the
        // row.
        val adapter = lazy {
            NotificationAdapter(handler)
        }

        // With exactly one client the row opens expanded. With zero clients there are no rows at
        // all, even if notifications are loaded.
        holder.bind(clientList[position], adapter.value, notifications, clientList.size == 1)
    }

    override fun getItemCount(): Int = clientList.size

    /**
     * Replaces the client list and redraws every row; the order of the list becomes the row order.
     */
    fun addAll(list: List<Client>){
        Log.e("addAll", "Clientes $list")
        clientList.clear()
        clientList.addAll(list)
        notifyDataSetChanged()
    }
    /**
     * Replaces the notification list shared by all rows; the redraw makes each row filter it
     * again.
     */
    fun addAllNotifications(list: List<NotificationPresentation>){
        Log.e("addAll", "NotificationPresentation $list")
        notifications.clear()
        notifications.addAll(list)
        notifyDataSetChanged()
    }

}
