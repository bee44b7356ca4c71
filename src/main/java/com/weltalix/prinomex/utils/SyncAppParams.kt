/*
 * Copies the app parameters of a full sync response into the local database. The plain function
 * reports progress through PartialSyncUtils and only inserts. The SyncAsyncContext extension posts
 * start and finish events on the event bus, clears the table before inserting, and turns any
 * failure into a SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.AppParams
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

internal fun syncAppParams(utils: PartialSyncUtils, response: FullSyncResponse) {
    utils.dispatcherEventStartedSync(AppParams::class.java.simpleName, response.appParams)
    utils.db.appParamsDao.insert(*response.appParams.toTypedArray())
    utils.dispatcherEventFinishedSync(AppParams::class.java.simpleName)
}

internal fun SyncAsyncContext.syncAppParams(syncResponse: FullSyncResponse) {
    try {
        utils.eventBus.post(SyncTableStartedEvent(utils.getModelFriendlyName(AppParams::class.java.simpleName)))
        val appParamsDao = utils.db.appParamsDao
        // Unlike the partial function above, this path calls deleteAll before inserting.
        appParamsDao.deleteAll()
        appParamsDao.insert(*syncResponse.appParams.toTypedArray())
        utils.eventBus.post(SyncTableFinishedEvent(utils.getModelFriendlyName(AppParams::class.java.simpleName)))
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        // Any exception in the try block ends up here, including one from posting an event, and is
        // rethrown as this type.
        throw SyncErrorException(
            utils.getModelFriendlyName(AppParams::class.java.simpleName),
            utils.reflectBaseModelPrimaryKeys(AppParams::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
