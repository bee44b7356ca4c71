/*
 * Refreshes the for-you product list table from a full sync response: it announces the table on
 * the event bus, wipes it, inserts the response rows and then announces completion.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.ForYouProductList
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class SyncForYouProductListTask(
    private val syncResponse: FullSyncResponse,
    private val jobList: ArrayList<Deferred<Unit?>>,
    private val syncUtils: SyncUtils,
    private val scope: CoroutineScope,
    private val globalValue: GlobalValue?
) {
    /**
     * Every step runs inside the try, so a failure while posting an event is wrapped the same way
     * as a database failure.
     */
    suspend fun run() {
        try {
            syncUtils.eventBus.post(SyncTableStartedEvent(syncUtils.getModelFriendlyName(ForYouProductList::class.java.simpleName)))
            val dao = syncUtils.db.forYouProductListDao
            dao.deleteAll()
            // The spread turns the list into the insert's vararg array.
            dao.insert(*syncResponse.forYouProductLists.toTypedArray())
            syncUtils.eventBus.post(SyncTableFinishedEvent(syncUtils.getModelFriendlyName(ForYouProductList::class.java.simpleName)))
        } catch(ex: Exception) {
            ex.printStackTrace()
            // The error is rethrown as a SyncErrorException built from the table name, the
            // reflected primary keys and the sync error code. The original exception is not passed
            // on.
            throw SyncErrorException(
                syncUtils.getModelFriendlyName(ForYouProductList::class.java.simpleName),
                syncUtils.reflectBaseModelPrimaryKeys(ForYouProductList::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
