/*
 * Looks up similar-product rows for the globally selected subsidiary, matching the given ids
 * either as product ids or as similar-product ids. Both methods read the subsidiary from
 * GlobalValueUtils on each call, so a change of subsidiary affects the next query.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.SimilarProductDao
import com.weltalix.prinomex.domain.model.SimilarProduct
import com.weltalix.prinomex.domain.repository.SimilarProductRepository

class SimilarProductRepositoryImpl(
    private val similarProductDao: SimilarProductDao,
    private val globalValueUtils: GlobalValueUtils
) : SimilarProductRepository {
    override suspend fun getSimilarProductsListFromProductsIdsAsync(
        productsIds: List<String>,
    ): List<SimilarProduct> {
        return similarProductDao.getSimilarProductsListFromProductsIds(
            productsIds = productsIds,
            subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        )
    }

    override suspend fun getSimilarProductsListFromSimilarProductsIds(
        productsIds: List<String>,
    ): List<SimilarProduct> {
        // Here the ids are matched as similar-product ids, not as product ids as in the method
        // above.
        return similarProductDao.getSimilarProductsListFromSimilarProductsIds(
            similarProductsIds = productsIds,
            subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        )
    }
}
