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
     * Setting uploadTime excludes this row from later pending queries.
     */
    @Query("UPDATE SyncLog SET uploadTime = :timeInMillis WHERE id = :id")
    suspend fun markAsUploaded(id: Int, timeInMillis: Long)

    /**
     * Returns only entries whose uploadTime is still 0.
     */
    @Query("SELECT * FROM SyncLog WHERE uploadTime = 0")
    suspend fun getNonUploadedLogs(): List<SyncLog>

    @Query("SELECT * FROM SyncLog")
    suspend fun getAll(): List<SyncLog>
}
