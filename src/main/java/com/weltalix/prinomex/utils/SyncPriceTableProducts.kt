/*
 * Inserts the price table products from a full sync response as given, with no filtering or
 * clearing, between started and finished reports made through PartialSyncUtils.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.PriceTableProduct
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

internal suspend fun syncPriceTableProducts(utils: PartialSyncUtils, response: FullSyncResponse) {
    utils.dispatcherEventStartedSync(
        PriceTableProduct::class.java.simpleName,
        response.priceTableProducts
    )
    utils.db.priceTableProductDao.insert(*response.priceTableProducts.toTypedArray())
    utils.dispatcherEventFinishedSync(PriceTableProduct::class.java.simpleName)
}
