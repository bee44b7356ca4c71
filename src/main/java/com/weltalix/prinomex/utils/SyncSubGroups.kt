package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

/**
 * Stores the response's sub-groups in one insert. If the insert throws, the finished event for
 * SubGroup is never sent.
 */
suspend fun syncSubGroups(utils: PartialSyncUtils, response: FullSyncResponse) {
    val entityName = SubGroup::class.java.simpleName

    utils.dispatcherEventStartedSync(entityName, response.subGroups)

    utils.db.subGroupDao.insert(
        *response.subGroups.toTypedArray()
    )

    utils.dispatcherEventFinishedSync(entityName)

}
