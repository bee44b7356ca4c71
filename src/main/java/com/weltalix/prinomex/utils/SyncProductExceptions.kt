package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.ProductException
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

/**
 * Copies the product exceptions from a full sync response into the local database, wrapped in
 * started and finished sync events.
 */
suspend fun PartialSyncUtils.syncProductExceptions(
    response: FullSyncResponse
) {
    val className = ProductException::class.java.simpleName

    dispatcherEventStartedSync(
        className,
        response.productExceptionList
    )

    // The list is spread into varargs, so every record goes in one insert call.
    db.productExceptionDao.insert(*response.productExceptionList.toTypedArray())

    dispatcherEventFinishedSync(className)
}
