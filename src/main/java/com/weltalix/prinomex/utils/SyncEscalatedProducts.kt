/*
 * Stores a full sync response's escalated products in the database, announcing the step first with
 * the list and afterwards by type name alone.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.EscalatedProduct
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncEscalatedProducts(response: FullSyncResponse) {
    dispatcherEventStartedSync(EscalatedProduct::class.java.simpleName, response.escalatedProducts)
    db.getEscalatedProductDao().insert(*response.escalatedProducts.toTypedArray())
    dispatcherEventFinishedSync(EscalatedProduct::class.java.simpleName)
}
