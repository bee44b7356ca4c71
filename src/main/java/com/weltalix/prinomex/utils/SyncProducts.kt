package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import com.weltalix.prinomex.utils.response_converter.ConverterProduct

/**
 * Converts each response product with ConverterProduct before the insert, so the stored rows are
 * the converted values, not the raw response items.
 */
suspend fun syncProducts(utils: PartialSyncUtils, response: FullSyncResponse) {
    val entityName = Product::class.java.simpleName

    utils.dispatcherEventStartedSync(entityName, response.products)

    utils.db.productDao.insert(
        *response.products
            .map { ConverterProduct.fromResponseProductValue(it) }
            .toTypedArray()
    )

    utils.dispatcherEventFinishedSync(entityName)

}
