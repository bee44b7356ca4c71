/*
 * Callback through which a notification list holder hands one NotificationPresentation to
 * toggleNotification.
 */
package com.weltalix.prinomex.framework.presentation.commons

import com.weltalix.prinomex.domain.model.NotificationPresentation

interface NotificationListViewHolderClickHandler {

    fun toggleNotification(notificationPresentation: NotificationPresentation)
}
