package com.weltalix.prinomex.framework.utils.notification

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One push message as NotificationMapper reads it from FCM: ids and offer keys from the data
 * payload, title, body and image from the notification payload. Not the stored notification.
 */
@Parcelize
data class NotificationData(
    val notificationId: Int,
    val title: String?,
    val message: String?,
    val click_action: String?,
    val codigoOferta: String?,
    val grupoOferta: String?,
    val storyboard: String?,
    val imageUrl: String?,
    val clienteId: String?,
    val url: String?,
    val amountOfNotification: Int,
    val subsidiaryId: String?,
    val enterprisesIds: List<String>,
    val imageUri: Uri?
) : Parcelable
