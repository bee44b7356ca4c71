/*
 * Suspending store for SyncLog rows with the same operations, marking one uploaded by its Int id.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.SyncLog

interface SyncLogRepository {
    suspend fun insert(syncLog: SyncLog)
    suspend fun getAll(): List<SyncLog>
    suspend fun getNonUploadedLogs(): List<SyncLog>
    suspend fun markAsUploaded(id: Int, timeInMillis: Long)
}
