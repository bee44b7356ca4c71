/*
 * Stores a sync response's restricted mix clients locally, choosing among safe insert, clearing
 * then inserting, or plain insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

suspend fun SaveDataSyncUseCase.onSaveRestrictedMixClient(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao  = db.restrictedMixClientDao
    when {
        hasSafeInsert -> {
            dao.safeSyncInsert(*syncResponse.restrictedMixClients.toTypedArray())
        }
        this.hasDelete -> {
            // Clearing first leaves only the response's rows, dropping any it no longer lists.
            dao.deleteAll()
            dao.insert(*syncResponse.restrictedMixClients.toTypedArray())
        }
        else -> {
            dao.insert(*syncResponse.restrictedMixClients.toTypedArray())
        }
    }
}
