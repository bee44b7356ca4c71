/*
 * Converts each product value in a sync response to a domain Product, then saves the whole list
 * through the product DAO by safeSyncInsert or by a plain insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.mapper.ConverterProduct
import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import com.weltalix.prinomex.domain.model.Product

suspend fun SaveDataSyncUseCase.onSaveProduct(syncResponse: SyncResponse, hasSafeInsert: Boolean) = syncResponse.products.let { products ->
    val productsToAddList = mutableListOf<Product>()
    // Mapping keeps the response's order and count, so an empty product list gives an empty array.
    products.forEach { responseProductValue ->
        productsToAddList.add(ConverterProduct.fromResponseProductValue(responseProductValue))
    }
    with(db.productDao) {
        if (hasSafeInsert) {
            safeSyncInsert(productsToAddList.toTypedArray())
        } else {
            // When hasDelete is set, the table is emptied first, so the insert replaces it.
            if (hasDelete) deleteAll()
            insert(*productsToAddList.toTypedArray())
        }
    }
}
