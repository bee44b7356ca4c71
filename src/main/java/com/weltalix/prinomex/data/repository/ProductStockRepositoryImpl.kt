/*
 * Reads and updates product stock through the DAO and turns raw results into plain values. The
 * subsidiary comes either from the caller or, in getProductStockListAsync, from GlobalValueUtils
 * at call time.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ProductStockDao
import com.weltalix.prinomex.domain.model.ProductStock
import com.weltalix.prinomex.domain.repository.ProductStockRepository
import kotlin.math.roundToInt

class ProductStockRepositoryImpl(
    private val productStockDao: ProductStockDao,
    private val globalValueUtils: GlobalValueUtils,
) : BaseRepositoryImpl(), ProductStockRepository {
    override suspend fun getStockAsync(productId: String, subsidiaryId: String): Int {
        // A missing row gives 0; otherwise the value is converted to Double and rounded to the
        // nearest Int, so 4.6 gives 5 and 2.5 gives 3.
        return productStockDao.getStock(productId, subsidiaryId)?.toDouble()?.roundToInt() ?: 0
    }

    override suspend fun updateAsync(productsStock: Array<ProductStock>): Boolean {
        // True when the DAO counts at least one updated row; a count of zero gives false.
        return productStockDao.update(*productsStock) > 0
    }

    override suspend fun getSafeProductStockListAsync(
        productIdList: List<String>,
        subsidiaryId: String,
    ): List<ProductStock> {
        // The base helper receives the unfiltered ids and calls the lambda with filteredIds, and
        // only that list reaches the query.
        return getSafeListByIdsAsync(
            unfilteredIds = productIdList
        ) { filteredIds ->
            productStockDao.getProductStockList(
                productIdList = filteredIds,
                subsidiaryId = subsidiaryId
            )
        }
    }

    override suspend fun getProductStockListAsync(productIdList: List<String>): List<ProductStock> {
        val safeSubsidiaryId = globalValueUtils.getSafeSubsidiaryId()

        return productStockDao.getProductStockList(
            productIdList = productIdList,
            subsidiaryId = safeSubsidiaryId
        )
    }
}
