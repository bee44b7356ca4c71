/*
 * Replaces the local escalated-product table with the rows of a full sync response and announces
 * the table on the event bus before and after. run posts a started event, clears the table through
 * its DAO, bulk-inserts the response rows and then posts a finished event; any exception becomes a
 * SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.EscalatedProduct
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SyncEscalatedProductTask(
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
                        EscalatedProduct::class.java.simpleName
                    )
                )
            )

            // Replaces the whole table with the rows from the server
            syncUtils.db.getEscalatedProductDao().run {
                deleteAll()
                // The list is spread into varargs, so an empty list passes no rows and leaves the
                // table empty after deleteAll.
                insert(*syncResponse.escalatedProducts.toTypedArray())
            }

            // Reached only if the delete and the insert both returned without throwing.
            syncUtils.eventBus.post(
                SyncTableFinishedEvent(
                    syncUtils.getModelFriendlyName(
                        EscalatedProduct::class.java.simpleName
                    )
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The caught exception is only printed and is not passed along, so callers get the
            // table's friendly name, its reflected primary keys and the generic sync error code.
            throw SyncErrorException(
                syncUtils.getModelFriendlyName(EscalatedProduct::class.java.simpleName),
                syncUtils.reflectBaseModelPrimaryKeys(EscalatedProduct::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
