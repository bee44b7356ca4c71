/*
 * Passes sync-log calls straight to SyncLogDao, keeping no state of its own. Callers read pending
 * entries, those with uploadTime 0, then call markAsUploaded by id; otherwise the same entries
 * return on the next read.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.SyncLogDao
import com.weltalix.prinomex.domain.model.SyncLog
import com.weltalix.prinomex.domain.repository.SyncLogRepository

class SyncLogRepositoryImpl(private val syncLogDao: SyncLogDao) : SyncLogRepository {
    override suspend fun insert(syncLog: SyncLog) {
        syncLogDao.insert(syncLog)
    }

    override suspend fun getNonUploadedLogs(): List<SyncLog> {
        return syncLogDao.getNonUploadedLogs()
    }

    override suspend fun markAsUploaded(id: Int, timeInMillis: Long) {
        syncLogDao.markAsUploaded(id, timeInMillis)
    }

    override suspend fun getAll(): List<SyncLog> {
        return syncLogDao.getAll()
    }
}
