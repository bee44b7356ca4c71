/*
 * Saves a sync response's similar products locally; hasSafeInsert, then hasDelete, picks how.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

suspend fun SaveDataSyncUseCase.onSaveSimilarProduct(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao = db.similarProductDao
    when {
        hasSafeInsert -> {
            dao.safeSyncInsert(*syncResponse.similarProducts.toTypedArray())
        }
        this.hasDelete -> {
            dao.deleteAll()
            dao.insert(*syncResponse.similarProducts.toTypedArray())
        }
        else -> {
            // Neither flag set: existing rows are kept and the response's rows are added.
            dao.insert(*syncResponse.similarProducts.toTypedArray())
        }
    }
}
