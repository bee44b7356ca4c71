/*
 * Saves the price-table products from a sync response through their DAO, by safeSyncInsert or by a
 * plain insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

suspend fun SaveDataSyncUseCase.onSavePriceTableProduct(hasSafeInsert: Boolean, syncResponse: SyncResponse) = with(db.priceTableProductDao) {
    if (hasSafeInsert) {
        safeSyncInsert(syncResponse.priceTableProducts.toTypedArray())
    } else {
        // When hasDelete is set, existing rows are dropped before the new list goes in.
        if (hasDelete) deleteAll()
        insert(*syncResponse.priceTableProducts.toTypedArray())
    }
}
