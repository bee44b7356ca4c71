/*
 * Writes a sync response's product-for-you product lists to the database, wrapped in started and
 * finished sync events.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.ProductForYouProductList
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

private suspend fun PartialSyncUtils.insertProductForYouProductLists(
    response: FullSyncResponse
) {
    // The started event also receives the list that is about to be stored.
    dispatcherEventStartedSync(
        ProductForYouProductList::class.java.simpleName,
        response.productForYouProductList
    )
    db.productForYouProductListDao.insert(*response.productForYouProductList.toTypedArray())
    dispatcherEventFinishedSync(ProductForYouProductList::class.java.simpleName)
}
