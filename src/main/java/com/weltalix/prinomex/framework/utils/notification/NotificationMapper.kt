/*
 * Converts a Firebase RemoteMessage into a NotificationData. Title, body and image come from the
 * message's notification payload, and every other field comes from its data map under fixed keys.
 */
package com.weltalix.prinomex.framework.utils.notification

import com.google.firebase.messaging.RemoteMessage
import com.weltalix.prinomex.utils.extensions.safeConvertToInt
import com.weltalix.prinomex.utils.extensions.safeConvertToIntNonNullable

object NotificationMapper {
    fun parse(remoteMessage: RemoteMessage): NotificationData =
        parseRemoteMessageToJslNotificationData(remoteMessage)

    private fun parseRemoteMessageToJslNotificationData(
        remoteMessage: RemoteMessage
    ): NotificationData {
        val remoteMessageData = remoteMessage.data
        // Missing data keys leave their fields null. A missing badge, or one whose conversion
        // yields null, falls back to a count of 1. enterprisesIds is always empty here.
        return NotificationData(
            notificationId = remoteMessageData["id_notification"].safeConvertToIntNonNullable(),
            title = remoteMessage.notification?.title,
            message = remoteMessage.notification?.body,
            click_action = remoteMessageData["click_action"],
            codigoOferta = remoteMessageData["codigo_oferta"],
            grupoOferta = remoteMessageData["grupo_oferta"],
            storyboard = remoteMessageData["storyboard"],
            imageUrl = remoteMessage.notification?.imageUrl?.toString(),
            clienteId = remoteMessageData["clienteId"],
            url = remoteMessageData["url"],
            amountOfNotification = remoteMessageData["badge"]?.safeConvertToInt() ?: 1,
            subsidiaryId = remoteMessageData["filial"],
            enterprisesIds = emptyList(),
            imageUri = remoteMessage.notification?.imageUrl
        )
    }
}
