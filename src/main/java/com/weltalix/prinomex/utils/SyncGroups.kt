/*
 * Copies the groups of a full sync response into the local group table by two routes. The
 * PartialSyncUtils version only inserts, with dispatcher started and finished calls around the
 * insert. The SyncUtils extension first empties the table, then inserts, and posts table started
 * and finished events on the event bus.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.Group
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

/**
 * There is no catch here, so if the insert throws, the finished dispatch is skipped and the
 * exception goes to the caller.
 */
suspend fun syncGroups(utils: PartialSyncUtils, response: FullSyncResponse) {
    val entityName = Group::class.java.simpleName

    utils.dispatcherEventStartedSync(entityName, response.groups)

    with(utils) {
        db.groupDao.insert(
            *response.groups.toTypedArray()
        )

        utils.dispatcherEventFinishedSync(entityName)
    }
}

internal suspend fun SyncUtils.syncGroups(response: FullSyncResponse) {
    try {
        eventBus.post(SyncTableStartedEvent(getModelFriendlyName(Group::class.java.simpleName)))
        db.groupDao.run {
            deleteAll()
            insert(*response.groups.toTypedArray())
        }
        eventBus.post(SyncTableFinishedEvent(getModelFriendlyName(Group::class.java.simpleName)))
    } catch (e: Exception) {
        e.printStackTrace()
        throw SyncErrorException(
            getModelFriendlyName(Group::class.java.simpleName),
            reflectBaseModelPrimaryKeys(Group::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
