/*
 * Saves a sync response's sub group store list to the local table, with the write mode picked by
 * hasSafeInsert, then hasDelete.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

suspend fun SaveDataSyncUseCase.onSaveSubGroupStore(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao  = db.subGroupStoreDao
    when {
        hasSafeInsert -> {
            dao.safeSyncInsert(*syncResponse.subGroupStoreList.toTypedArray())
        }
        this.hasDelete -> {
            // Runs before insert so no earlier rows remain beside the response's rows.
            dao.deleteAll()
            dao.insert(*syncResponse.subGroupStoreList.toTypedArray())
        }
        else -> {
            dao.insert(*syncResponse.subGroupStoreList.toTypedArray())
        }
    }
}
