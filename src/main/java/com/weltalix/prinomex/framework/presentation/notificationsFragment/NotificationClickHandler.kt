/*
 * Click callbacks for the notifications list: one receives a tapped notification, the other a
 * group row's binding and position.
 */
package com.weltalix.prinomex.framework.presentation.notificationsFragment

import com.weltalix.prinomex.databinding.ItemGroupClientNotificationViewholderBinding
import com.weltalix.prinomex.domain.model.NotificationPresentation

interface NotificationClickHandler {
    fun clickItemSubGroupNotification(notificationsPresentation: NotificationPresentation)
    /**
     * Receives the row binding itself, so the handler can change that row's views directly.
     */
    fun clickItemGroupNotification(
        binding: ItemGroupClientNotificationViewholderBinding,
        position: Int
    )
}
