/*
 * Copies the clientTablePriceTableClients list from a full sync response into the local
 * price-table-client table. The run sequence is a started event, a wipe of the table, a bulk
 * insert, then a finished event, all keyed by the friendly name of PriceTableClient. A failure at
 * any step is reported to the caller as a SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.PriceTableClient
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SyncPriceTableClientsTask(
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
                        PriceTableClient::class.java.simpleName
                    )
                )
            )

            // Replaces the whole table with the rows from the server
            syncUtils.db.getPriceTableClientDao().run {
                deleteAll()
                // The response field is named clientTablePriceTableClients, while the events and
                // the exception use the PriceTableClient model name.
                insert(*syncResponse.clientTablePriceTableClients.toTypedArray())
            }

            // Only posted when both DAO calls completed.
            syncUtils.eventBus.post(
                SyncTableFinishedEvent(
                    syncUtils.getModelFriendlyName(
                        PriceTableClient::class.java.simpleName
                    )
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Thrown from inside the catch block, so the finished event is never posted for a
            // failed run.
            throw SyncErrorException(
                syncUtils.getModelFriendlyName(PriceTableClient::class.java.simpleName),
                syncUtils.reflectBaseModelPrimaryKeys(PriceTableClient::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
