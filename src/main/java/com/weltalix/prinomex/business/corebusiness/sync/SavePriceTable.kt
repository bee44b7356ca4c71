/*
 * Saves the price tables from a sync response through the price table DAO, by safeSyncInsert or by
 * a plain insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

suspend fun SaveDataSyncUseCase.onSavePriceTable(hasSafeInsert: Boolean, syncResponse: SyncResponse) = with(db.priceTableDao) {
    if (hasSafeInsert) {
        safeSyncInsert(syncResponse.priceTables.toTypedArray())
    } else {
        // When hasDelete is set, existing rows are cleared so the insert replaces the whole table.
        if (hasDelete) deleteAll()
        insert(*syncResponse.priceTables.toTypedArray())
    }
}
