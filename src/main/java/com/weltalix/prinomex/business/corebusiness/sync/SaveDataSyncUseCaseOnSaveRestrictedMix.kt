/*
 * Stores a sync response's restricted mixes locally, picking safe insert, replace-all or plain
 * insert from two flags.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

suspend fun SaveDataSyncUseCase.onSaveRestrictedMix(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao  = db.restrictedMixDao
    // Safe insert is checked first, so it wins even when hasDelete is set.
    when {
        hasSafeInsert -> {
            dao.safeSyncInsert(*syncResponse.restrictedMixes.toTypedArray())
        }
        this.hasDelete -> {
            dao.deleteAll()
            dao.insert(*syncResponse.restrictedMixes.toTypedArray())
        }
        else -> {
            dao.insert(*syncResponse.restrictedMixes.toTypedArray())
        }
    }
}
