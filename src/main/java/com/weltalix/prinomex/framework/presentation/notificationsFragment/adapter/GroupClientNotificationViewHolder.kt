/*
 * Binds one client group row made of a client label, an arrow image and a nested list of that
 * client's notifications. bind sets the initial open or closed state from isExpandable. Both the
 * label and the arrow send clicks to expandable. That method updates the list, the arrow and the
 * label color, then reports the click to the handler.
 */
package com.weltalix.prinomex.framework.presentation.notificationsFragment.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.ItemGroupClientNotificationViewholderBinding
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.NotificationPresentation
import com.weltalix.prinomex.framework.presentation.notificationsFragment.NotificationClickHandler

class GroupClientNotificationViewHolder(
    private val binding: ItemGroupClientNotificationViewholderBinding,
    private val handler: NotificationClickHandler
) : RecyclerView.ViewHolder(binding.root) {

    private val context = itemView.context

    fun bind(client: Client, adapter: NotificationAdapter, list: List<NotificationPresentation>, isExpandable: Boolean){
        // The label string resource is formatted with the client id and the business name, in that
        // order.
        binding.descriptionClient.text = context.getString(R.string.client_identification_label, client.clientId, client.businessName)
        // A single-client row starts open with the arrow hidden; a multi-client row starts closed
        // with the arrow shown.
        binding.notificationsList.visibility = if(isExpandable) View.VISIBLE else View.GONE
        binding.imageGroup.visibility = if (!isExpandable) View.VISIBLE else View.GONE

        binding.imageGroup.setOnClickListener{
            expandable(isExpandable)
        }

        binding.descriptionClient.setOnClickListener {
            expandable(isExpandable)
        }

        // Notifications of this client plus those without a client
        adapter.addAll(list.filter {
            (it.notificationData.notification.clientId == client.clientId ||
                    it.notificationData.notification.clientId == "" )
        })

        // The adapter is attached after addAll, so it already holds this client's items.
        binding.notificationsList.adapter = adapter
    }

    private fun expandable(isExpandable: Boolean) {
        // When isExpandable is true the list is always forced open. Otherwise the state toggles: a
        // list that is GONE becomes visible, and a visible list becomes GONE.
        val visibility = if (isExpandable) true else binding.notificationsList.visibility != View.VISIBLE
        binding.imageGroup.setImageResource(if (visibility) R.drawable.ic_baseline_keyboard_arrow_up else R.drawable.ic_baseline_keyboard_arrow_down)
        binding.notificationsList.visibility = if (visibility) View.VISIBLE else View.GONE
        // The primary color marks an open group only in the multi-client case; a single-client row
        // always stays black.
        binding.descriptionClient.setTextColor(
            ContextCompat.getColor(
                context,
                if (visibility && !isExpandable) R.color.colorPrimary
                else R.color.black
            )
        )
        // adapterPosition is read at click time, so it reflects the row's current position in the
        // outer adapter.
        handler.clickItemGroupNotification(binding, adapterPosition)
    }

}
