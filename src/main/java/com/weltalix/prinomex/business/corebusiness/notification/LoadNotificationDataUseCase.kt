/*
 * Turns raw notifications into NotificationData by looking up each one's client and subsidiary
 * through the repositories and getting its read state from CheckNotificationStateBusiness. Both
 * execute overloads walk the input in order and add at most one entry per notification. A
 * notification whose lookup throws or returns null is logged and skipped, so the result can be
 * shorter than the input. The overloads differ only in isClientAlone: the first fixes it to true,
 * and the second calls the supplied function for each notification.
 */
package com.weltalix.prinomex.business.corebusiness.notification

import com.weltalix.prinomex.business.corebusiness.CheckNotificationStateBusiness
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import com.weltalix.prinomex.domain.model.NotificationData
import com.weltalix.prinomex.domain.model.Notifications
import com.weltalix.prinomex.exception.ClientNotFoundInLoadNotificationDataException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlin.coroutines.cancellation.CancellationException

class LoadNotificationDataUseCase(
    private val clientRepository: ClientRepositoryImpl,
    private val subsidiaryRepository: SubsidiaryRepositoryImpl,
    private val checkNotificationStateBusiness: CheckNotificationStateBusiness
) {
    suspend fun execute(
        notificationList: List<Notifications>
    ): List<NotificationData> = mutableListOf<NotificationData>().apply {
        notificationList.forEach { notification ->
            try {
                val client = clientRepository.getByIdAsync(notification.clientId)
                val subsidiary = subsidiaryRepository.getNullableSubsidiaryAsync(notification.subsidiaryId)
                add(
                    NotificationData(
                        notification = notification,
                        client = client!!,
                        isClientAlone = true,
                        notificationState = checkNotificationStateBusiness.getNotificationState(notification),
                        subsidiary = subsidiary!!
                    )
                )
            } catch(e: CancellationException) {
                // Cancellation is rethrown before the general handler so that a cancelled
                // coroutine stops rather than being logged and skipped like a missing client.
                throw e
            } catch(e: Exception) {
                e.printStackTrace()
                // Every failure is reported as ClientNotFoundInLoadNotificationDataException, even
                // when the failing lookup was the subsidiary. The original message is carried in
                // extra.
                SafeCrashlytics.logException(
                    ClientNotFoundInLoadNotificationDataException(
                        clientId = notification.clientId,
                        notification = notification,
                        extra = e.message.nonNullable()
                    )
                )
            }
        }
    }

    suspend fun execute(
        notificationList: List<Notifications>,
        isClientAlone: () -> Boolean
    ): List<NotificationData> = mutableListOf<NotificationData>().apply {
        notificationList.forEach { notification ->
            try {
                val client = clientRepository.getByIdAsync(notification.clientId)
                val subsidiary = subsidiaryRepository.getNullableSubsidiaryAsync(notification.subsidiaryId)
                add(
                    NotificationData(
                        notification = notification,
                        client = client!!,
                        isClientAlone = isClientAlone(),
                        notificationState = checkNotificationStateBusiness.getNotificationState(notification),
                        subsidiary = subsidiary!!
                    )
                )
            } catch(e: CancellationException) {
                throw e
            } catch(e: Exception) {
                e.printStackTrace()
                SafeCrashlytics.logException(
                    ClientNotFoundInLoadNotificationDataException(
                        clientId = notification.clientId,
                        notification = notification,
                        extra = e.message.nonNullable()
                    )
                )
            }
        }
    }
}
