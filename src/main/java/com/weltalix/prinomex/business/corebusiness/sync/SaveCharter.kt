/*
 * Saves synced charters either by safe insert or by an optional wipe followed by a plain insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal suspend fun SaveDataSyncUseCase.saveCharter(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
): Unit = db.charterDao.run {
    when {
        hasSafeInsert -> safeSyncInsert(syncResponse.charters.toTypedArray())
        else -> {
            if (hasDelete)  deleteAll()
            insert(*syncResponse.charters.toTypedArray())
        }
    }
    // Makes the run block yield Unit whatever the DAO calls return.
    Unit
}
