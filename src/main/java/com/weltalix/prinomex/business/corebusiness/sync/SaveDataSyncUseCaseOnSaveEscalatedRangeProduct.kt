/*
 * Saves the sync response's escalatedRanges into db.escalatedRangeProductDao: hasSafeInsert picks
 * safeSyncInsert, otherwise hasDelete decides whether deleteAll runs before insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal suspend fun SaveDataSyncUseCase.syncEscalatedRangeProduct(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao = db.escalatedRangeProductDao

    if (hasSafeInsert) {
        dao.safeSyncInsert(syncResponse.escalatedRanges.toTypedArray())
    } else {
        if (hasDelete) {
            dao.deleteAll()
        }

        // The spread operator hands the array to insert as separate vararg elements.
        dao.insert(*syncResponse.escalatedRanges.toTypedArray())
    }
}
