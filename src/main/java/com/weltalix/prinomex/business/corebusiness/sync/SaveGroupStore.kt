/*
 * Saves the response's group-store list through groupStoreDao, using the same
 * safe-insert-or-replace choice as the group save.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal suspend fun SaveDataSyncUseCase.onSaveGroupStore(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    db.groupStoreDao.apply {
        if (hasSafeInsert) {
            safeSyncInsert(syncResponse.groupStoreList.toTypedArray())
        } else {
            // The table is cleared before inserting only when hasDelete is set, so the new list
            // replaces the old rows.
            if (hasDelete) deleteAll()
            insert(*syncResponse.groupStoreList.toTypedArray())
        }
    }
}
