/*
 * Loads the product exception rows of a FullSyncResponse into the local database in two ways. The
 * partial-sync variant inserts rows between the started and finished sync events. The full-sync
 * variant clears the table first, posts events on eventBus and turns any failure into a
 * SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.ProductException
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncProductExceptions(
    response: FullSyncResponse
) {
    val className = ProductException::class.java.simpleName

    dispatcherEventStartedSync(
        className,
        response.productExceptionList
    )

    db.productExceptionDao.insert(*response.productExceptionList.toTypedArray())

    dispatcherEventFinishedSync(className)
}

@Throws(SyncErrorException::class)
internal suspend fun SyncUtils.syncProductExceptions(syncResponse: FullSyncResponse) {
    try {
        val tableName: String = getModelFriendlyName(ProductException::class.java.simpleName)
        eventBus.post(SyncTableStartedEvent(tableName))
        val productExceptionDao = db.productExceptionDao
        // Emptying the table first leaves only the response's rows stored; the partial-sync
        // variant skips this step.
        productExceptionDao.deleteAll()
        productExceptionDao.insert(*syncResponse.productExceptionList.toTypedArray())
        val modelName: String = getModelFriendlyName(ProductException::class.java.simpleName)
        eventBus.post(SyncTableFinishedEvent(modelName))
    } catch (e: Exception) {
        e.printStackTrace()

        val tableName = getModelFriendlyName(ProductException::class.java.simpleName)
        val columns = reflectBaseModelPrimaryKeys(ProductException::class)
        val errorCode = ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        // Any exception from the delete, the insert or the event posts ends here. The original
        // exception is only printed. The thrown error carries the friendly table name, the primary
        // key columns found by reflection and the sync error code.
        throw SyncErrorException(tableName, columns, errorCode)
    }
}
