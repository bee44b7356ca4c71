/*
 * Saves a sync response's product entry and exit records through their DAO, by safeSyncInsert, or
 * by a plain insert after an optional wipe when hasDelete is set.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

suspend fun SaveDataSyncUseCase.onSaveProductEntryAndExit(hasSafeInsert: Boolean, syncResponse: SyncResponse) = with(db.productEntryAndExitDao) {
    if (hasSafeInsert) {
        safeSyncInsert(*syncResponse.productEntryAndExitList.toTypedArray())
    } else {
        if (hasDelete) deleteAll()
        insert(*syncResponse.productEntryAndExitList.toTypedArray())
    }
}
