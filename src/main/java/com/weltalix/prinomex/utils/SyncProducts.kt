/*
 * Stores the products of a full sync response in the local product table after turning each
 * response item into a Product with ConverterProduct. The partial route converts and inserts, with
 * dispatcher calls before and after. The full route converts into a list, empties the table,
 * inserts and posts started and finished events. It wraps any exception in a SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import com.weltalix.prinomex.utils.response_converter.ConverterProduct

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

@Throws(SyncErrorException::class)
suspend fun SyncUtils.syncProducts(response: FullSyncResponse) {
    val modelName = this.getModelFriendlyName(Product::class.java.simpleName)

    try {
        eventBus.post(SyncTableStartedEvent(modelName))

        // Conversion happens before deleteAll, so a converter failure throws while the old rows
        // are still in the table.
        val productList: ArrayList<Product> = arrayListOf()

        response.products.forEach {
            productList.add(ConverterProduct.fromResponseProductValue(it))
        }

        db.productDao.apply {
            deleteAll()
            insert(*productList.toTypedArray())
        }

        eventBus.post(SyncTableFinishedEvent(modelName))
    } catch (e: Exception) {
        e.printStackTrace()
        throw SyncErrorException(
            modelName,
            reflectBaseModelPrimaryKeys(Product::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
