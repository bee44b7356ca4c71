/*
 * Declares a suspend read of notify records matching a list of product ids and an insert of one
 * record.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.ProductToNotify

interface ProductToNotifyRepository {
    suspend fun getProductToNotifyListFromProductIdsListAsync(productsIds: List<String>): List<ProductToNotify>
    suspend fun insertAsync(productToNotify: ProductToNotify)
}
