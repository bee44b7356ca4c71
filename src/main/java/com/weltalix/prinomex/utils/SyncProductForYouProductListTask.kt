/*
 * Rebuilds the product for-you product list table from a full sync response, with started and
 * finished events around the work. Any failure is rethrown as a SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.ProductForYouProductList
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class SyncProductForYouProductListTask(
    private val syncResponse: FullSyncResponse,
    private val jobList: ArrayList<Deferred<Unit?>>,
    private val syncUtils: SyncUtils,
    private val scope: CoroutineScope,
    private val globalValue: GlobalValue?
) {
    /**
     * The started event goes out before the database work, so a delete or insert that throws
     * leaves a start with no matching finish.
     */
    suspend fun run() {
        try {
            syncUtils.eventBus.post(SyncTableStartedEvent(syncUtils.getModelFriendlyName(ProductForYouProductList::class.java.simpleName)))
            val dao = syncUtils.db.productForYouProductListDao
            // Wiping before inserting makes the table hold exactly the rows of
            // productForYouProductList, with none kept from earlier syncs.
            dao.deleteAll()
            dao.insert(*syncResponse.productForYouProductList.toTypedArray())
            syncUtils.eventBus.post(SyncTableFinishedEvent(syncUtils.getModelFriendlyName(ProductForYouProductList::class.java.simpleName)))
        } catch(ex: Exception) {
            ex.printStackTrace()
            // The wrapper gives the caller the model name and its reflected primary keys, while
            // the cause is only printed.
            throw SyncErrorException(
                syncUtils.getModelFriendlyName(ProductForYouProductList::class.java.simpleName),
                syncUtils.reflectBaseModelPrimaryKeys(ProductForYouProductList::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
