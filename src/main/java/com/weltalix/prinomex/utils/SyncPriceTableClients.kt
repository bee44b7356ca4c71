/*
 * Inserts the price table client rows from a full sync response, between started and finished
 * reports made through PartialSyncUtils, without clearing the table first or filtering any rows.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.PriceTableClient
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

internal suspend fun syncPriceTableClients(utils: PartialSyncUtils, response: FullSyncResponse) {
    utils.dispatcherEventStartedSync(
        PriceTableClient::class.java.simpleName,
        response.clientTablePriceTableClients
    )
    utils.db.priceTableClientDao.insert(*response.clientTablePriceTableClients.toTypedArray())
    utils.dispatcherEventFinishedSync(PriceTableClient::class.java.simpleName)
}
