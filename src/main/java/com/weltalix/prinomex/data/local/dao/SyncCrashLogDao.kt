package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.weltalix.prinomex.domain.model.SyncCrashLog

/**
 * Crash entries stay pending until markAsUploaded sets their uploadTime.
 */
@Dao
interface SyncCrashLogDao {
    @Insert
    suspend fun insert(syncLog: SyncCrashLog)

    /**
     * Stores the upload time in milliseconds, which takes the row out of getNonUploadedLogs.
     */
    @Query("UPDATE SyncCrashLog SET uploadTime = :timeInMillis WHERE id = :id")
    suspend fun markAsUploaded(id: Int, timeInMillis: Long)

    /**
     * Returns only entries whose uploadTime is still 0.
     */
    @Query("SELECT * FROM SyncCrashLog WHERE uploadTime = 0")
    suspend fun getNonUploadedLogs(): List<SyncCrashLog>

    @Query("SELECT * FROM SyncCrashLog")
    suspend fun getAll(): List<SyncCrashLog>
}
