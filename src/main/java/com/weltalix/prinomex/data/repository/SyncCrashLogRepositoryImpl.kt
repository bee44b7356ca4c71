/*
 * Passes crash-log calls straight to SyncCrashLogDao. Entries are inserted, read back as pending
 * while uploadTime is 0, then stamped by markAsUploaded so they drop out of the pending list;
 * getAll returns uploaded and pending entries alike.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.SyncCrashLogDao
import com.weltalix.prinomex.domain.model.SyncCrashLog
import com.weltalix.prinomex.domain.repository.SyncCrashLogRepository

class SyncCrashLogRepositoryImpl(private val syncCrashLogDao: SyncCrashLogDao) : SyncCrashLogRepository {
    override suspend fun insert(syncLog: SyncCrashLog) {
        syncCrashLogDao.insert(syncLog)
    }

    override suspend fun getNonUploadedLogs(): List<SyncCrashLog> {
        return syncCrashLogDao.getNonUploadedLogs()
    }

    override suspend fun markAsUploaded(id: Int, timeInMillis: Long) {
        syncCrashLogDao.markAsUploaded(id, timeInMillis)
    }

    override suspend fun getAll(): List<SyncCrashLog> {
        return syncCrashLogDao.getAll()
    }
}
