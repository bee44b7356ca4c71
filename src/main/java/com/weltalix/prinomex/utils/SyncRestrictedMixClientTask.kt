/*
 * Copies the restricted mix client list from a full sync response over the local table in four
 * steps run in order: announce the start, delete every stored row, insert the received rows, then
 * announce the finish. The friendly model name labels both events and the error.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.RestrictedMixClient
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope

// Replaces the local restricted mix clients with the ones from the full sync response.
internal class SyncRestrictedMixClientTask(
    private val syncResponse: FullSyncResponse,
    private val jobList: ArrayList<Any>,
    private val owner: SyncAsyncContext,
    private val thisAsync: CoroutineScope,
    private val globalValue: GlobalValue
) {
    suspend fun sync() {
        try {
            owner.syncUtils.eventBus.post(
                SyncTableStartedEvent(owner.syncUtils.getModelFriendlyName(RestrictedMixClient::class.java.simpleName))
            )
            val restrictedMixClientDao = owner.syncUtils.db.restrictedMixClientDao
            restrictedMixClientDao.deleteAll()
            // The spread passes the list as varargs, so a response with zero entries inserts
            // nothing after the delete.
            restrictedMixClientDao.insert(*syncResponse.restrictedMixClients.toTypedArray())
            owner.syncUtils.eventBus.post(
                SyncTableFinishedEvent(owner.syncUtils.getModelFriendlyName(RestrictedMixClient::class.java.simpleName))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, whether from the bus, the DAO or the response, is rethrown as a sync
            // error carrying the model's friendly name, its reflected primary keys and the shared
            // sync error code.
            throw SyncErrorException(
                owner.syncUtils.getModelFriendlyName(RestrictedMixClient::class.java.simpleName),
                owner.syncUtils.reflectBaseModelPrimaryKeys(RestrictedMixClient::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
