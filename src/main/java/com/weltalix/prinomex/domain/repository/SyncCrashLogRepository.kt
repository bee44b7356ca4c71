/*
 * Suspending store for SyncCrashLog records: insert them, read all or only non-uploaded ones, and
 * mark one uploaded.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.SyncCrashLog

interface SyncCrashLogRepository {
    suspend fun insert(syncLog: SyncCrashLog)
    suspend fun getAll(): List<SyncCrashLog>
    suspend fun getNonUploadedLogs(): List<SyncCrashLog>
    suspend fun markAsUploaded(id: Int, timeInMillis: Long)

}
