/*
 * Writes the subsidiaries from a sync response into the local table, either with a safe sync
 * insert or with a plain insert after an optional wipe.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.local.dao.SubsidiaryDao
import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal suspend fun saveSubsidiary(
    useCase: SaveDataSyncUseCase,
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse,
){
    val dao: SubsidiaryDao = useCase.db.subsidiaryDao
    if(hasSafeInsert){
        dao.safeSyncInsert(*syncResponse.subsidiaries.toTypedArray())
    } else {
        // The table is cleared only when the use case asks for deletes; otherwise the plain insert
        // runs against the existing rows.
        if(useCase.hasDelete){
            dao.deleteAll()
        }

        dao.insert(*syncResponse.subsidiaries.toTypedArray())
    }
}
