/*
 * Saves the groups from a sync response through the group DAO, using either its safe sync insert
 * or a plain insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal suspend fun SaveDataSyncUseCase.onSaveGroup(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    db.groupDao.apply {
        if (hasSafeInsert) {
            safeSyncInsert(syncResponse.groups.toTypedArray())
        } else {
            // Without hasDelete, the plain insert adds to the existing rows instead of replacing
            // them.
            if (hasDelete) deleteAll()
            insert(*syncResponse.groups.toTypedArray())
        }
    }
}
