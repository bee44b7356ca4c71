/*
 * Copies a sync response's sub groups into the local table, by safe insert, delete-then-insert, or
 * plain insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

suspend fun SaveDataSyncUseCase.onSaveSubGroup(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao = db.subGroupDao
    when {
        hasSafeInsert -> {
            // The spread passes the list as vararg rows; an empty list passes none.
            dao.safeSyncInsert(*syncResponse.subGroups.toTypedArray())
        }
        this.hasDelete -> {
            dao.deleteAll()
            dao.insert(*syncResponse.subGroups.toTypedArray())
        }
        else -> {
            dao.insert(*syncResponse.subGroups.toTypedArray())
        }
    }
}
