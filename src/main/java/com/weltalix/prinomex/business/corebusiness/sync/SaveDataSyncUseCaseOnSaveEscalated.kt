/*
 * Saves the sync response's escalateds through db.escalatedDao, using safeSyncInsert when
 * hasSafeInsert is set.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal suspend fun SaveDataSyncUseCase.syncEscalated(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao = db.escalatedDao

    if (hasSafeInsert) {
        dao.safeSyncInsert(syncResponse.escalateds.toTypedArray())
    } else {
        // deleteAll runs before insert, so this call never removes the rows it inserts.
        if (hasDelete) {
            dao.deleteAll()
        }

        dao.insert(*syncResponse.escalateds.toTypedArray())
    }
}
