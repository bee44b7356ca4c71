/*
 * Looks up similar products, either by source product ids or by similar-product ids. Each query is
 * limited to the safe subsidiary id that GlobalValueUtils holds when the call is made.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.SimilarProduct
import com.weltalix.prinomex.model.dao.SimilarProductDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class SimilarProductRepository(
    private val similarProductDao: SimilarProductDao,
    private val globalValueUtils: GlobalValueUtils
) {

    suspend fun getSimilarProductsListFromProductsIdsAsync(productsIds: List<String>): List<SimilarProduct> =
        similarProductDao.getSimilarProductsListFromProductsIds(
            productsIds,
            globalValueUtils.safeSubsidiaryId
        )

    /**
     * This uses the same subsidiary scoping as the method above, but matches the list against
     * similar-product ids instead of source product ids.
     */
    suspend fun getSimilarProductsListFromSimilarProductsIds(productsIds: List<String>): List<SimilarProduct> =
        similarProductDao.getSimilarProductsListFromSimilarProductsIds(
            productsIds,
            globalValueUtils.safeSubsidiaryId
        )
}
