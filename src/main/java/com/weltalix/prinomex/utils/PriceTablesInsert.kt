/*
 * Writes a sync response's price tables to the database, wrapped in started and finished sync
 * events.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.PriceTable
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

private suspend fun PartialSyncUtils.insertPriceTables(response: FullSyncResponse) {
    dispatcherEventStartedSync(
        PriceTable::class.java.simpleName,
        response.priceTables
    )
    // The spread operator turns the list into the DAO's varargs.
    db.priceTableDao.insert(*response.priceTables.toTypedArray())
    dispatcherEventFinishedSync(
        PriceTable::class.java.simpleName
    )
}
