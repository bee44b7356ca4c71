/*
 * Filters presentation lists by the nested read flag: "S" keeps read notifications and "N" keeps
 * unread ones, so any other value is dropped by both.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.model.NotificationPresentation

fun List<NotificationPresentation>.filterNotificationListByRead(): List<NotificationPresentation> {
    return this.filter { it.notificationData.notification.read == "S"}
}

fun List<NotificationPresentation>.filterNotificationListByUnread(): List<NotificationPresentation> {
    return this.filter { it.notificationData.notification.read == "N" }
}
