/*
 * Shows a list of clients that have notifications: the owner fills it through addAll or empties it
 * through clear, each followed by a full notifyDataSetChanged, and every bound row receives its
 * Client plus the one click handler given at construction.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.presentation.notificationsFragment.ClientListWithNotificationClickHandler
import com.weltalix.prinomex.framework.presentation.viewholder.ClientsWithNotificationViewHolder

class ClientsWithNotificationRecyclerAdapter(private val clickHandlers: ClientListWithNotificationClickHandler) :
    RecyclerView.Adapter<ClientsWithNotificationViewHolder>() {

    private val clientList = ArrayList<Client>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClientsWithNotificationViewHolder {
        return ClientsWithNotificationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.client_with_notification_viewholder_layout, parent, false)
        )
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it reach the screen only
     * after a later notify call.
     */
    fun getItems(): ArrayList<Client> = clientList

    override fun getItemCount() = clientList.size

    override fun onBindViewHolder(holder: ClientsWithNotificationViewHolder, position: Int) {
        holder.setItem(clientList[position], clickHandlers)
    }

    fun addAll(list: List<Client>) {
        // Clearing first makes addAll a replace: passing the same three clients twice still shows
        // three rows.
        clientList.clear()
        clientList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        clientList.clear()
        notifyDataSetChanged()
    }
}
