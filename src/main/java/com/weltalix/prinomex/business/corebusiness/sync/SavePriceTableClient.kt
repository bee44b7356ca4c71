/*
 * Saves the price-table-client links from a sync response through their DAO, by safeSyncInsert or
 * by a plain insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

suspend fun SaveDataSyncUseCase.onSavePriceTableClient(hasSafeInsert: Boolean, syncResponse: SyncResponse) = with(db.priceTableClientDao) {
    if (hasSafeInsert) {
        safeSyncInsert(syncResponse.clientTablePriceTableClients.toTypedArray())
    } else {
        // When hasDelete is set, old links are wiped first, so only the incoming set remains.
        if (hasDelete) deleteAll()
        insert(*syncResponse.clientTablePriceTableClients.toTypedArray())
    }
}
