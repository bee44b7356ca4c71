package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.weltalix.prinomex.domain.model.SyncCrashLog

/**
 * Crash entries stay pending until markAsUploaded sets their uploadDate.
 */
@Dao
interface SyncCrashLogDao {
    @Insert
    suspend fun insert(syncLog: SyncCrashLog)

    /**
     * Stores the upload time in milliseconds, which takes the row out of getNonUploadedLogs.
     */
    @Query("UPDATE SyncCrashLog SET uploadDate = :timeInMillis WHERE id = :id")
    suspend fun markAsUploaded(id: Int, timeInMillis: Long)

    /**
     * Returns only entries whose uploadDate is still null.
     */
    @Query("SELECT * FROM SyncCrashLog WHERE uploadDate IS NULL")
    suspend fun getNonUploadedLogs(): List<SyncCrashLog>

    @Query("SELECT * FROM SyncCrashLog")
    suspend fun getAll(): List<SyncCrashLog>
}
