/*
 * Mirrors one table of a full sync payload into the local database. A started event goes out on
 * the event bus, then the whole price table product table is wiped and refilled from the response,
 * then a finished event follows. Any failure along the way surfaces as one sync error.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.PriceTableProduct
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import kotlinx.coroutines.CoroutineScope

// Replaces the local price table products with the ones from the full sync response.
internal class SyncPriceTableProductTask(
    private val syncResponse: FullSyncResponse,
    private val jobList: ArrayList<Any>,
    private val owner: SyncAsyncContext,
    private val thisAsync: CoroutineScope,
    private val globalValue: GlobalValue
) {
    suspend fun sync() {
        try {
            owner.syncUtils.eventBus.post(
                SyncTableStartedEvent(owner.syncUtils.getModelFriendlyName(PriceTableProduct::class.java.simpleName))
            )
            val priceTableProductDao = owner.syncUtils.db.priceTableProductDao
            // Clearing first means rows missing from the response do not survive, and an empty
            // list leaves the table empty.
            priceTableProductDao.deleteAll()
            priceTableProductDao.insert(*syncResponse.priceTableProducts.toTypedArray())
            owner.syncUtils.eventBus.post(
                SyncTableFinishedEvent(owner.syncUtils.getModelFriendlyName(PriceTableProduct::class.java.simpleName))
            )
        } catch (e: Exception) {
            // The finished event is skipped on this path, so listeners see a start with no
            // matching finish.
            e.printStackTrace()
            throw SyncErrorException(
                owner.syncUtils.getModelFriendlyName(PriceTableProduct::class.java.simpleName),
                owner.syncUtils.reflectBaseModelPrimaryKeys(PriceTableProduct::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
