/*
 * Writes the product stock list of a full sync response to the local product stock table. The
 * PartialSyncUtils route inserts the list as given, with dispatcher started and finished calls
 * around it. The SyncUtils extension clears the table and inserts the list cut after its last
 * non-null entry. It reports progress through event bus posts and turns any failure into a
 * SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.ProductStock
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun syncProductStocks(utils: PartialSyncUtils, response: FullSyncResponse) {
    val entityName = ProductStock::class.java.simpleName

    utils.dispatcherEventStartedSync(entityName, response.productStockList)

    with(utils) {
        db.productStockDao.insert(*response.productStockList.toTypedArray())

        utils.dispatcherEventFinishedSync(entityName)
    }
}

@Throws(SyncErrorException::class)
suspend fun SyncUtils.syncProductStocks(response: FullSyncResponse) {
    val modelName = this.getModelFriendlyName(ProductStock::class.java.simpleName)

    try {
        eventBus.post(SyncTableStartedEvent(modelName))

        db.productStockDao.apply {
            deleteAll()
            val productStockList = response.productStockList
            // Trailing null entries are dropped before inserting
            insert(
                *productStockList
                    .take(productStockList.indexOfLast { it != null } + 1)
                    .toTypedArray()
            )
        }

        eventBus.post(SyncTableFinishedEvent(modelName))
    } catch (e: Exception) {
        e.printStackTrace()
        throw SyncErrorException(
            modelName,
            reflectBaseModelPrimaryKeys(ProductStock::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
