/*
 * Maps a notification's read code to a state. Only "S" gives Read; "N" and every other value,
 * including unexpected codes, give Unread.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.domain.model.Notifications
import com.weltalix.prinomex.sealedClasses.NotificationStates

class CheckNotificationStateBusiness {
    fun getNotificationState(notification: Notifications): NotificationStates {
        return when (notification.read) {
            "S" -> NotificationStates.Read
            "N" -> NotificationStates.Unread
            else -> NotificationStates.Unread

        }
    }
}
