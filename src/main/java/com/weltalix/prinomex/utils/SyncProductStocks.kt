package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.ProductStock
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

/**
 * Started gets the full stock list before any write. Finished follows only after the insert
 * returns, including for an empty list.
 */
suspend fun syncProductStocks(utils: PartialSyncUtils, response: FullSyncResponse) {
    val entityName = ProductStock::class.java.simpleName

    utils.dispatcherEventStartedSync(entityName, response.productStockList)

    with(utils) {
        db.productStockDao.insert(*response.productStockList.toTypedArray())

        utils.dispatcherEventFinishedSync(entityName)
    }
}
