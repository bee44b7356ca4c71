/*
 * Reads product stock through the DAO, scoped to the current subsidiary, and writes updated stock
 * rows back.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.ProductStock
import com.weltalix.prinomex.model.dao.ProductStockDao
import com.weltalix.prinomex.utils.GlobalValueUtils
import kotlin.math.roundToInt

class ProductStockRepository(
        private val productStockDao: ProductStockDao,
        private val globalValueUtils: GlobalValueUtils
) {
    /**
     * The stock is converted to Double and rounded to the nearest Int, so 2.5 gives 3. A null
     * stock gives 0.
     */
    suspend fun getStockAsync(productId: String) =
            productStockDao.getStock(productId, globalValueUtils.safeSubsidiaryId)?.toDouble()?.roundToInt() ?: 0

    suspend fun getProductStockListAsync(productIdList: List<String>) =
            productStockDao.getProductStockList(productIdList, globalValueUtils.safeSubsidiaryId)

    /**
     * Returns true only when the DAO reports more than zero updated rows.
     */
    suspend fun updateAsync(productsStock: Array<ProductStock>) =
            productStockDao.update(*productsStock) > 0
}
