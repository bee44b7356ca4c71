/*
 * Room data access for the notifications table: transactional resync, bulk insert, update and
 * delete, lookups by subsidiary or client, and read-state queries and updates. safeSyncInsert
 * wipes the table and inserts the given array in one transaction, so rows not in the array are
 * gone afterwards. Read state is a text flag that updateNotificationStatus overwrites for one
 * notificationId.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Notifications

@Dao
interface NotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notifications: Array<Notifications>)

    @Transaction
    suspend fun safeSyncInsert(notifications: Array<Notifications>) {
        this.deleteAll()
        this.insert(notifications)
    }

    @Delete
    suspend fun delete(notifications: Array<Notifications>)

    @Update(onConflict=OnConflictStrategy.REPLACE)
    suspend fun update(notifications: Array<Notifications>): Int

    @Query("DELETE FROM notifications")
    suspend fun deleteAll()

    @Query("SELECT * FROM notifications WHERE subsidiaryId = :subsidiaryId")
    suspend fun getAll(subsidiaryId: String): List<Notifications>

    /**
     * Same rows as getAll, but sorted by descending notificationId, whereas getAll sets no order.
     */
    @Query("SELECT * FROM notifications WHERE subsidiaryId = :subsidiaryId ORDER BY notificationId DESC ")
    suspend fun getAllBySubsidiaryId(subsidiaryId: String): List<Notifications>

    /**
     * Argument order is clientId then subsidiaryId, the opposite of the SQL. The one-argument
     * overload below matches clientId across every subsidiary.
     */
    @Query("SELECT * FROM notifications WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId")
    suspend fun getByClientId(clientId: String, subsidiaryId: String): List<Notifications>

    @Query("SELECT * FROM notifications WHERE clientId = :clientId")
    suspend fun getByClientId(clientId: String): List<Notifications>

    /**
     * Read notifications carry read = 'S', unread ones 'N'.
     */
    @Query("SELECT DISTINCT * FROM notifications WHERE read = 'S'")
    suspend fun getListOfReadNotificationsFromClients(): List<Notifications>

    @Query("UPDATE notifications SET read = :read WHERE notificationId = :notificationId")
    suspend fun updateNotificationStatus(read: String, notificationId: Int)

    @Query("SELECT DISTINCT * FROM notifications WHERE read = 'N'")
    suspend fun getListOfUnreadNotificationsFromClients(): List<Notifications>

    /**
     * Returns at most one row, wrapped in a list that is empty when the client has no notification
     * in that subsidiary.
     */
    @Query("SELECT * FROM notifications WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId LIMIT 1")
    suspend fun consultOneNotificationInClientSubsidiary(subsidiaryId: String, clientId: String): List<Notifications>

}
