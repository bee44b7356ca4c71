/*
 * Inserts the similar products from a FullSyncResponse, framed by started and finished sync events
 * keyed by class name.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.SimilarProduct
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncSimilarProducts(
    response: FullSyncResponse
) {
    val className = SimilarProduct::class.java.simpleName

    dispatcherEventStartedSync(
        className,
        response.similarProducts
    )

    // The table is not cleared beforehand, unlike the full-sync path.
    db.similarProductDao.insert(*response.similarProducts.toTypedArray())

    dispatcherEventFinishedSync(className)

}
