/*
 * Builds the notification lists for the notifications screen and forwards notification taps to the
 * deep-link repository. Both list methods run the same two-step pipeline: the raw notifications go
 * through loadNotificationDataUseCase, and its output goes through
 * loadNotificationPresentationUseCase. Every method is a suspend function, so callers must run it
 * inside a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.notificationsFragment

import android.app.Activity
import com.weltalix.prinomex.business.corebusiness.notification.LoadNotificationDataUseCase
import com.weltalix.prinomex.business.corebusiness.notification.LoadNotificationPresentationUseCase
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.NotificationRepositoryImpl
import com.weltalix.prinomex.domain.model.NotificationPresentation
import com.weltalix.prinomex.domain.model.Notifications
import com.weltalix.prinomex.domain.repository.NotificationAndDeepLinkRepository

class NotificationsFragmentPresenter(
    private val notificationRepository: NotificationRepositoryImpl,
    private val notificationAndDeepLinkRepository: NotificationAndDeepLinkRepository,
    private val clientRepository: ClientRepositoryImpl,
    private val loadNotificationPresentationUseCase: LoadNotificationPresentationUseCase,
    private val loadNotificationDataUseCase: LoadNotificationDataUseCase
) {

    /**
     * Loads only the notifications stored for clientId. It runs them through the data use case and
     * feeds that output to the presentation use case.
     */
    suspend fun getNotificationPresentation(clientId: String): List<NotificationPresentation> =
        loadNotificationPresentationUseCase.execute(
            loadNotificationDataUseCase.execute(
                notificationRepository.getAllByClientId(clientId)
            )
        )

    /**
     * Unlike getNotificationPresentation, this reads every stored notification through listAsync,
     * so the result is not limited to one client.
     */
    suspend fun getNotificationPresentationWithFilter(filter: String): List<NotificationPresentation> {
        val filteredList =
            notificationRepository.listAsync().let { notifications ->
                if(filter.isNotBlank()) {
                    notifications.filter {
                        it.read == filter
                    }

                } else  {
                    notifications
                }
            }

        return loadNotificationPresentationUseCase.execute(
            loadNotificationDataUseCase.execute(
                filteredList
            )
        )
    }

    suspend fun notificationDirectViewHolder(activity: Activity, notifications: Notifications) {
        notificationAndDeepLinkRepository.notificationDirectViewHolder(activity, notifications)
    }

    /**
     * Selects the deep-link client first and then hands the notification on. Both calls run one
     * after the other in the same coroutine.
     */
    suspend fun loadClientAndNotification(clientId: String, notifications: Notifications) {
        notificationAndDeepLinkRepository.setSelectClientDeepLink(clientId)
        notificationAndDeepLinkRepository.onlyNotificationDirect(notifications)
    }

}
