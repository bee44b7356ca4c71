/*
 * Persists the response's escalated ranges as EscalatedRangeProduct rows, between start and finish
 * sync events.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.EscalatedRangeProduct
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncEscalatedRangeProducts(response: FullSyncResponse) {
    dispatcherEventStartedSync(EscalatedRangeProduct::class.java.simpleName, response.escalatedRanges)
    // Spreading the list into varargs hands every range to a single insert call.
    db.getEscalatedRangeProductDao().insert(*response.escalatedRanges.toTypedArray())
    dispatcherEventFinishedSync(EscalatedRangeProduct::class.java.simpleName)
}
