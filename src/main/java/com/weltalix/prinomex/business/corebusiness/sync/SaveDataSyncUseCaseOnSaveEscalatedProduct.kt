/*
 * Saves the sync response's escalated products through db.escalatedProductDao, either by
 * safeSyncInsert or by an optional deleteAll followed by insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal suspend fun SaveDataSyncUseCase.syncEscalatedProduct(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao = db.escalatedProductDao

    if (hasSafeInsert) {
        // The list becomes an array that is passed whole, not spread.
        dao.safeSyncInsert(syncResponse.escalatedProducts.toTypedArray())
    } else {
        if (hasDelete) {
            dao.deleteAll()
        }

        dao.insert(*syncResponse.escalatedProducts.toTypedArray())
    }
}
