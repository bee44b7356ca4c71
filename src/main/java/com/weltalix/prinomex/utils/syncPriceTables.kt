/*
 * Replaces the local price tables with those in a full sync response, posting a started event
 * before the write and a finished event after it.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.PriceTable
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun syncPriceTables(syncUtils: SyncUtils, syncResponse: FullSyncResponse) {
    try {
        syncUtils.eventBus.post(SyncTableStartedEvent(syncUtils.getModelFriendlyName(PriceTable::class.java.simpleName)))
        syncUtils.db.priceTableDao.apply {
            // Rows are deleted first, so only the response's rows remain; an empty list leaves the
            // table empty.
            deleteAll()
            insert(*syncResponse.priceTables.toTypedArray())
        }
        syncUtils.eventBus.post(SyncTableFinishedEvent(syncUtils.getModelFriendlyName(PriceTable::class.java.simpleName)))
    } catch (e: Exception) {
        e.printStackTrace()
        // Failures in the delete or insert are rethrown as SyncErrorException, and the finished
        // event is then never posted.
        throw SyncErrorException(
            syncUtils.getModelFriendlyName(PriceTable::class.java.simpleName),
            syncUtils.reflectBaseModelPrimaryKeys(PriceTable::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
