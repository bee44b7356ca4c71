/*
 * Saves the sync response's customer offers through db.customerOfferDao, choosing between one
 * safeSyncInsert call and a plain insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal suspend fun SaveDataSyncUseCase.syncCustomerOffers(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao = db.customerOfferDao

    if (hasSafeInsert) {
        dao.safeSyncInsert(syncResponse.customerOffers.toTypedArray())
    } else {
        // hasDelete belongs to the use case itself, not to this call's parameters.
        if (hasDelete) {
            dao.deleteAll()
        }

        dao.insert(*syncResponse.customerOffers.toTypedArray())
    }
}
