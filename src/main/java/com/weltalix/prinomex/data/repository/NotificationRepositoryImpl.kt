/*
 * Wraps the notification DAO so callers can read and write notification rows. Several reads are
 * narrowed to the current subsidiary, and one also to the current client, both fetched from
 * GlobalValueUtils at each call. New or changed notifications go through one update-then-insert
 * path, while status changes only update.
 */
package com.weltalix.prinomex.data.repository

import android.util.Log
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.NotificationDao
import com.weltalix.prinomex.domain.model.Notifications
import com.weltalix.prinomex.domain.repository.NotificationRepository

class NotificationRepositoryImpl(
    private val notificationDao: NotificationDao,private val globalValueUtils: GlobalValueUtils
) : NotificationRepository {

    override suspend fun updateOrInsertNotification(notifications: Notifications) {
        // Acts as an upsert: the DAO update reports how many rows it changed, and only when that
        // count is 0, meaning no stored row matched, is the same notification inserted.
        if (notificationDao.update(arrayOf(notifications)) == 0) {

            notificationDao.insert(arrayOf(notifications))
        }
    }
    override suspend fun listAsync(): List<Notifications> {
        return notificationDao.getAll(globalValueUtils.getSafeSubsidiaryId())
    }
    override suspend fun getByClientId(clientId: String): List<Notifications> {
        // Unlike getAllByClientId, this query is not narrowed by subsidiary, so it can return a
        // client's notifications from every subsidiary.
        return notificationDao.getByClientId(clientId)
    }
    override suspend fun getAllByClientId(clientId: String): List<Notifications> {
        return notificationDao.getByClientId(clientId, globalValueUtils.getSafeSubsidiaryId())
    }

    override suspend fun getAllBySubsidiaryId(subsidiaryId: String): List<Notifications> {
        return notificationDao.getAllBySubsidiaryId(subsidiaryId)
    }

    override suspend fun getListOfReadNotificationsFromClients(): List<Notifications> {
        return notificationDao.getListOfReadNotificationsFromClients()
    }

    override suspend fun getTheListOfUnreadNotificationsFromClients(): List<Notifications> {
        return notificationDao.getListOfUnreadNotificationsFromClients()
    }
    override suspend fun updateNotificationStatus(notifications: Notifications) {
        // Update only, with no insert fallback, so a notification that is not already stored stays
        // absent.
        notificationDao.update(arrayOf(notifications))
    }

    override suspend fun consultOneNotificationNotRead(): List<Notifications> {
        val notificationToClient = notificationDao.consultOneNotificationInClientSubsidiary(globalValueUtils.getSafeSubsidiaryId(), globalValueUtils.getClientId())
        Log.e("notificationToClient","$notificationToClient ")
        return notificationToClient
    }
}
