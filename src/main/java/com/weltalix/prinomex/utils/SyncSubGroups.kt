/*
 * Loads the subgroups of a full sync response into the local subgroup table. The partial route
 * inserts without clearing the table, with dispatcher calls around the insert, and lets errors
 * propagate. The SyncUtils extension deletes all rows first, then inserts, and posts started and
 * finished events.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun syncSubGroups(utils: PartialSyncUtils, response: FullSyncResponse) {
    val entityName = SubGroup::class.java.simpleName

    utils.dispatcherEventStartedSync(entityName, response.subGroups)

    // This route only inserts, so rows already in the table that are absent from the response are
    // not removed here.
    utils.db.subGroupDao.insert(
        *response.subGroups.toTypedArray()
    )

    utils.dispatcherEventFinishedSync(entityName)

}

internal suspend fun SyncUtils.syncSubGroups(response: FullSyncResponse) {
    try {
        eventBus.post(SyncTableStartedEvent(getModelFriendlyName(SubGroup::class.java.simpleName)))
        db.subGroupDao.run {
            deleteAll()
            insert(*response.subGroups.toTypedArray())
        }
        eventBus.post(SyncTableFinishedEvent(getModelFriendlyName(SubGroup::class.java.simpleName)))
    } catch (e: Exception) {
        e.printStackTrace()
        throw SyncErrorException(
            getModelFriendlyName(SubGroup::class.java.simpleName),
            reflectBaseModelPrimaryKeys(SubGroup::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
