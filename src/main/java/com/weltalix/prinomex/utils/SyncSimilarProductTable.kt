/*
 * Overwrites the similar product table with the similar products in a full sync response, and
 * announces the start and finish on the event bus.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.SimilarProduct
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class SyncSimilarProductTable(
    private val syncResponse: FullSyncResponse,
    private val jobList: ArrayList<Deferred<Any?>>,
    private val utils: SyncUtils,
    private val asyncScope: CoroutineScope,
    private val globalValue: GlobalValue
) {

    suspend fun sync() {
        try {
            utils.eventBus.post(SyncTableStartedEvent(utils.getModelFriendlyName(SimilarProduct::class.java.simpleName)))
            utils.db.similarProductDao.apply {
                // Deleting before inserting keeps stale rows from earlier syncs out of the table.
                this.deleteAll()
                this.insert(*syncResponse.similarProducts.toTypedArray())
            }
            // Posted only when both database steps finish without throwing.
            utils.eventBus.post(SyncTableFinishedEvent(utils.getModelFriendlyName(SimilarProduct::class.java.simpleName)))
        } catch (e: Exception) {
            // The stack trace is printed here because the exception is then swapped for a
            // SyncErrorException built from the model name, the primary keys and an error code.
            e.printStackTrace()
            throw SyncErrorException(utils.getModelFriendlyName(SimilarProduct::class.java.simpleName), utils.reflectBaseModelPrimaryKeys(SimilarProduct::class), ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode)
        }
    }

}
