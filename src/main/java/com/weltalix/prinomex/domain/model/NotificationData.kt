package com.weltalix.prinomex.domain.model

import android.os.Parcelable
import com.weltalix.prinomex.sealedClasses.NotificationStates
import kotlinx.parcelize.Parcelize

/**
 * One stored notification with the client and subsidiary it belongs to, as the notifications list
 * shows it.
 */
@Parcelize
data class NotificationData(
    val notification: Notifications,
    val client: Client,
    val isClientAlone: Boolean,
    val notificationState: NotificationStates,
    val subsidiary: Subsidiary
) : Parcelable
