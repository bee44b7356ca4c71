/*
 * Copies the product family list from a full sync response into the local database. A started
 * event is posted first, then every row in the DAO is deleted and the response's families are
 * inserted in one vararg call, and a finished event follows.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.ProductFamily
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class SyncProductFamilyTable(
    private val syncResponse: FullSyncResponse,
    private val jobList: ArrayList<Deferred<Any?>>,
    private val utils: SyncUtils,
    private val asyncScope: CoroutineScope,
    private val globalValue: GlobalValue
) {

    suspend fun sync() {
        try {
            utils.eventBus.post(SyncTableStartedEvent(utils.getModelFriendlyName(ProductFamily::class.java.simpleName)))
            utils.db.productFamilyDao.apply {
                this.deleteAll()
                // The list is spread into an array because insert takes varargs, so an empty list
                // leaves nothing to insert after the delete.
                this.insert(*syncResponse.productFamilies.toTypedArray())
            }
            utils.eventBus.post(SyncTableFinishedEvent(utils.getModelFriendlyName(ProductFamily::class.java.simpleName)))
        } catch (e: Exception) {
            e.printStackTrace()
            // The caught exception is replaced by a SyncErrorException built from the model's
            // friendly name, its reflected primary keys and the shared sync error code.
            throw SyncErrorException(
                utils.getModelFriendlyName(ProductFamily::class.java.simpleName),
                utils.reflectBaseModelPrimaryKeys(ProductFamily::class)
                , ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }

}
