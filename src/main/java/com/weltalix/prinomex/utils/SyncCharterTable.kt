/*
 * Replaces the local charter table with the charters carried by a full sync response, and
 * announces the start and end of the work on the shared event bus. Any failure reaches the caller
 * as a SyncErrorException that names the model and its primary keys.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class SyncCharterTable(
    private val syncResponse: FullSyncResponse,
    private val jobList: ArrayList<Deferred<Any?>>,
    private val utils: SyncUtils,
    private val asyncScope: CoroutineScope,
    private val globalValue: GlobalValue
) {

    suspend fun sync() {
        try {
            utils.eventBus.post(SyncTableStartedEvent(utils.getModelFriendlyName(Charter::class.java.simpleName)))
            utils.db.charterDao.apply {
                // Clearing the table first makes it mirror the response instead of merging with
                // rows from earlier syncs, so the delete must run before the insert.
                this.deleteAll()
                this.insert(*syncResponse.charters.toTypedArray())
            }
            utils.eventBus.post(SyncTableFinishedEvent(utils.getModelFriendlyName(Charter::class.java.simpleName)))
        } catch (e: Exception) {
            // On failure the finished event is never posted, so listeners see only the started
            // event for this table.
            e.printStackTrace()
            throw SyncErrorException(
                utils.getModelFriendlyName(Charter::class.java.simpleName),
                utils.reflectBaseModelPrimaryKeys(Charter::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
