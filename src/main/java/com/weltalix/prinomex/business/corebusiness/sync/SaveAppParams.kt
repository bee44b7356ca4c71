/*
 * Stores the synced app parameters, then refreshes the photo link.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal suspend fun SaveDataSyncUseCase.saveAppParams(
    hasSafeInsert: Boolean,
    syncResponse: SyncResponse
) {
    val dao = db.appParamsDao
    when {
        // A safe insert skips the hasDelete wipe; otherwise old rows are cleared first when
        // hasDelete is set.
        hasSafeInsert -> dao.safeSyncInsert(syncResponse.appParams.toTypedArray())
        else -> {
            if (hasDelete) dao.deleteAll()
            dao.insert(*syncResponse.appParams.toTypedArray())
        }
    }

    globalValueUtils.safeRefreshPhotoLink()
}
