/*
 * Reads and writes Notifications by client id, subsidiary id or read status, with single updates
 * that either change the status or go through an update-or-insert entry point.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Notifications

/**
 * Some queries return a nullable List and others a non-null List; callers must handle both shapes.
 */
interface NotificationRepository {
    suspend fun getAllByClientId(clientId: String): List<Notifications>?
    suspend fun getAllBySubsidiaryId(subsidiaryId: String): List<Notifications>?
    suspend fun updateNotificationStatus(notifications: Notifications)
    suspend fun updateOrInsertNotification(notifications: Notifications)
    suspend fun getByClientId(clientId: String): List<Notifications>
    /**
     * Takes no filter of any kind.
     */
    suspend fun listAsync(): List<Notifications>
    /**
     * Returns a List, not a single Notifications item.
     */
    suspend fun consultOneNotificationNotRead(): List<Notifications>
    suspend fun getListOfReadNotificationsFromClients(): List<Notifications>
    suspend fun getTheListOfUnreadNotificationsFromClients(): List<Notifications>
}
