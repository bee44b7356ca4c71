/*
 * Replaces the local escalated table with the response's escalateds list, posting started and
 * finished events for the table around the work. Any exception from posting, deleting or inserting
 * is printed and rethrown as a SyncErrorException that names the table.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.Escalated
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SyncEscalatedTask(
    private val syncResponse: FullSyncResponse,
    private val jobList: ArrayList<Job>,
    private val syncUtils: SyncUtils,
    private val scope: CoroutineScope,
    private val globalValue: GlobalValue
) {


    suspend fun run() {
        try {
            syncUtils.eventBus.post(
                SyncTableStartedEvent(
                    syncUtils.getModelFriendlyName(
                        Escalated::class.java.simpleName
                    )
                )
            )

            // Replaces the whole table with the rows from the server
            syncUtils.db.getEscalatedDao().run {
                // Clearing first means rows the server no longer sends do not stay behind next to
                // the new ones.
                deleteAll()
                insert(*syncResponse.escalateds.toTypedArray())
            }

            // Skipped when any earlier step threw, so a finished event for this table means the
            // new rows were written.
            syncUtils.eventBus.post(
                SyncTableFinishedEvent(
                    syncUtils.getModelFriendlyName(
                        Escalated::class.java.simpleName
                    )
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Carries the friendly name, the reflected primary keys and the shared error code
            // rather than the original exception, which appears only in the printed stack trace.
            throw SyncErrorException(
                syncUtils.getModelFriendlyName(Escalated::class.java.simpleName),
                syncUtils.reflectBaseModelPrimaryKeys(Escalated::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
