/*
 * Inserts the subsidiaries of a full sync response into the local subsidiary table without
 * clearing it first, with dispatcher started and finished calls around the insert.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.Subsidiary
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun syncSubsidiaries(utils: PartialSyncUtils, response: FullSyncResponse) {
    val entityName = Subsidiary::class.java.simpleName

    utils.dispatcherEventStartedSync(entityName, response.subsidiaries)

    with(utils) {
        db.subsidiaryDao.insert(
            *response.subsidiaries.toTypedArray()
        )

        utils.dispatcherEventFinishedSync(entityName)
    }
}
