/*
 * Saves the sync response's forYouProductLists through db.forYouProductListDao, either by
 * safeSyncInsert or by insert after an optional deleteAll.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal suspend fun SaveDataSyncUseCase.syncForYouProductList(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao = db.forYouProductListDao

    if (hasSafeInsert) {
        // When hasSafeInsert is true, hasDelete is ignored and nothing is deleted here.
        dao.safeSyncInsert(syncResponse.forYouProductLists.toTypedArray())
    } else {
        if (hasDelete) {
            dao.deleteAll()
        }

        dao.insert(*syncResponse.forYouProductLists.toTypedArray())
    }
}
