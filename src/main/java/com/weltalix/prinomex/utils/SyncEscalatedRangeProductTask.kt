/*
 * Replaces the local escalated range product table with the rows of a full sync response. It posts
 * a started event before the work and a finished event after it, and turns any failure into a
 * SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.EscalatedRangeProduct
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class SyncEscalatedRangeProductTask(
    private val syncResponse: FullSyncResponse,
    private val jobList: ArrayList<Deferred<Unit?>>,
    private val syncUtils: SyncUtils,
    private val scope: CoroutineScope,
    private val globalValue: GlobalValue?
) {
    suspend fun run() {
        try {
            syncUtils.eventBus.post(SyncTableStartedEvent(syncUtils.getModelFriendlyName(EscalatedRangeProduct::class.java.simpleName)))
            val dao = syncUtils.db.escalatedRangeProductDao
            // Deleting first makes the table match the response exactly, so an empty
            // escalatedRanges list leaves the table empty.
            dao.deleteAll()
            dao.insert(*syncResponse.escalatedRanges.toTypedArray())
            syncUtils.eventBus.post(SyncTableFinishedEvent(syncUtils.getModelFriendlyName(EscalatedRangeProduct::class.java.simpleName)))
        } catch(ex: Exception) {
            ex.printStackTrace()
            // The original error survives only as the printed stack trace, and no finished event
            // is posted. Callers get the table's friendly name, its reflected primary keys and the
            // shared sync error code.
            throw SyncErrorException(
                syncUtils.getModelFriendlyName(EscalatedRangeProduct::class.java.simpleName),
                syncUtils.reflectBaseModelPrimaryKeys(EscalatedRangeProduct::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
