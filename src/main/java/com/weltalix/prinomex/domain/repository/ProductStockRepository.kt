/*
 * Declares suspend reads of stock, as an Int for one product or as lists for many with or without
 * a subsidiary, and a batch update that reports its outcome as a Boolean.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.ProductStock

interface ProductStockRepository {
    suspend fun getStockAsync(productId: String, subsidiaryId: String): Int
    suspend fun getProductStockListAsync(productIdList: List<String>): List<ProductStock>
    suspend fun updateAsync(productsStock: Array<ProductStock>): Boolean
    suspend fun getSafeProductStockListAsync(
        productIdList: List<String>,
        subsidiaryId: String
    ): List<ProductStock>
}
