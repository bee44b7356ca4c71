/*
 * Replaces the whole local restricted mix table with the list carried by a full sync response, and
 * tells event bus listeners when the table starts and finishes syncing. An error from any step is
 * turned into a sync error that names the model.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.RestrictedMix
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope

// Replaces the local restricted mixes with the ones from the full sync response.
internal class SyncRestrictedMixTask(
    private val syncResponse: FullSyncResponse,
    private val jobList: ArrayList<Any>,
    private val owner: SyncAsyncContext,
    private val thisAsync: CoroutineScope,
    private val globalValue: GlobalValue
) {
    suspend fun sync() {
        try {
            owner.syncUtils.eventBus.post(
                SyncTableStartedEvent(owner.syncUtils.getModelFriendlyName(RestrictedMix::class.java.simpleName))
            )
            // The started event is posted before this point, so listeners learn of the sync even
            // when the DAO access itself fails.
            val restrictedMixDao = owner.syncUtils.db.restrictedMixDao
            restrictedMixDao.deleteAll()
            restrictedMixDao.insert(*syncResponse.restrictedMixes.toTypedArray())
            owner.syncUtils.eventBus.post(
                SyncTableFinishedEvent(owner.syncUtils.getModelFriendlyName(RestrictedMix::class.java.simpleName))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The original exception reaches only the printed stack trace. Callers get a sync
            // error with the friendly name, the reflected primary keys and the shared sync error
            // code.
            throw SyncErrorException(
                owner.syncUtils.getModelFriendlyName(RestrictedMix::class.java.simpleName),
                owner.syncUtils.reflectBaseModelPrimaryKeys(RestrictedMix::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
