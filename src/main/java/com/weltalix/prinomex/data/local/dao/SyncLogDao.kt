package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.weltalix.prinomex.domain.model.SyncLog

/**
 * Sync entries stay pending until markAsUploaded stamps their uploadDate.
 */
@Dao
interface SyncLogDao {
    @Insert
    suspend fun insert(syncLog: SyncLog)

    /**
     * Setting uploadDate excludes this row from later pending queries.
     */
    @Query("UPDATE SyncLog SET uploadDate = :timeInMillis WHERE id = :id")
    suspend fun markAsUploaded(id: Int, timeInMillis: Long)

    /**
     * Returns only entries whose uploadDate is still null.
     */
    @Query("SELECT * FROM SyncLog WHERE uploadDate IS NULL")
    suspend fun getNonUploadedLogs(): List<SyncLog>

    @Query("SELECT * FROM SyncLog")
    suspend fun getAll(): List<SyncLog>
}
