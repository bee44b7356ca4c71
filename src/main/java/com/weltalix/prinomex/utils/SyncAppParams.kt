package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.AppParams
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

/**
 * Copies the app parameters from a full sync response into the local database, bracketed by the
 * started and finished sync events.
 */
internal fun syncAppParams(utils: PartialSyncUtils, response: FullSyncResponse) {
    utils.dispatcherEventStartedSync(AppParams::class.java.simpleName, response.appParams)
    utils.db.appParamsDao.insert(*response.appParams.toTypedArray())
    utils.dispatcherEventFinishedSync(AppParams::class.java.simpleName)
}
