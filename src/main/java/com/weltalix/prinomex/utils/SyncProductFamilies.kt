/*
 * Inserts the product families from a FullSyncResponse, framed by started and finished sync events
 * named after the model class.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.ProductFamily
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncProductFamilies(
    response: FullSyncResponse
) {
    val className = ProductFamily::class.java.simpleName

    dispatcherEventStartedSync(
        className,
        response.productFamilies
    )

    // The spread passes the list as varargs; an empty list still triggers both events.
    db.productFamilyDao.insert(*response.productFamilies.toTypedArray())

    dispatcherEventFinishedSync(className)
}
