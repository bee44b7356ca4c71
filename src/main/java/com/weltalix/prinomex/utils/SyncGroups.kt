package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.Group
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

/**
 * Writes every group from the full sync response in one varargs insert, and sends a started event
 * before it and a finished event after it.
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
