/*
 * Builds display entries from NotificationData. The client label comes from a formatted string
 * resource that takes the client id and business name, and the subsidiary name is passed through
 * unchanged. Each entry is built inside safeRun, in input order.
 */
package com.weltalix.prinomex.business.corebusiness.notification

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.NotificationData
import com.weltalix.prinomex.domain.model.NotificationPresentation
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.utils.extensions.safeRun

class LoadNotificationPresentationUseCase {
    fun execute(
        notificationDataList: List<NotificationData>
    ): List<NotificationPresentation> = mutableListOf<NotificationPresentation>().apply {
        notificationDataList.forEach { notificationData ->
            safeRun {
                // When App.context is null, run is skipped and nothing is added for this item.
                // With no context, the result is an empty list.
                App.context?.run {
                    add(
                        NotificationPresentation(
                            notificationData = notificationData,
                            formattedClientName = getString(R.string.notifications_client_name_and_cod_value, notificationData.client.clientId, notificationData.client.businessName),
                            formattedSubsidiaryName = notificationData.subsidiary.name
                        )
                    )
                }
            }
        }
    }
}
