/*
 * Binds one notification row: the title, the message, a status icon chosen from the push and read
 * flags, and a click that passes the whole presentation item to the handler.
 */
package com.weltalix.prinomex.framework.presentation.notificationsFragment.adapter

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.ItemNotificationViewholderBinding
import com.weltalix.prinomex.domain.model.NotificationPresentation
import com.weltalix.prinomex.framework.extensions.setTintColorCustom
import com.weltalix.prinomex.framework.presentation.notificationsFragment.NotificationClickHandler

class NotificationViewHolder(
    private val binding: ItemNotificationViewholderBinding,
    private val handler: NotificationClickHandler
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(notifications: NotificationPresentation){
        val notification = notifications.notificationData.notification
        binding.titleNotification.text = notification.title
        binding.messageNotification.text = notification.message
        // The checks run in order. Push "N" with read "N" gets the single check. Push "S" with
        // read "N" gets the double check. Anything else falls through to the double check in the
        // primary color, including any read value other than "N" and any push value other than "N"
        // or "S".
        if (notification.push == "N" && notification.read == "N") {
            binding.readNotification.setImageResource(R.drawable.ic_check_white_24dp)
            binding.readNotification.setTintColorCustom(R.color.textColorPrimaryDark)
        } else if (notification.push == "S" && notification.read == "N") {
            binding.readNotification.setImageResource(R.drawable.ic_baseline_done_all)
            binding.readNotification.setTintColorCustom(R.color.textColorPrimaryDark)
        } else {
            binding.readNotification.setImageResource(R.drawable.ic_baseline_done_all)
            binding.readNotification.setTintColorCustom(R.color.colorPrimary)
        }
        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        itemView.setOnClickListener {
            handler.clickItemSubGroupNotification(notifications)
        }
    }

}
