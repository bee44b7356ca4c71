/*
 * Queries product price-table rows, mostly about frozen prices, with each method making one
 * PriceTableProductDao call. The two frozen-price checks take the subsidiary from
 * GlobalValueUtils, while the list methods and the client lookup take it from the caller. The
 * client lookup by product also adds today's date from DateUtils.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.PriceTableProductDao
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.repository.PriceTableProductRepository

class PriceTableProductRepositoryImpl(
    private val priceTableProductDao: PriceTableProductDao,
    private val globalValueUtils: GlobalValueUtils
) : PriceTableProductRepository {

    /**
     * Checks for a frozen price across the subsidiary from GlobalValueUtils without naming a price
     * table.
     */
    override suspend fun productHasFrozenPrice(productId: String): Boolean {
        return priceTableProductDao.productHasFrozenPrice(
            productId,
            globalValueUtils.getSafeSubsidiaryId()
        )
    }

    /**
     * Limits the frozen-price check to one price table, still under the subsidiary from
     * GlobalValueUtils.
     */
    override suspend fun productHasFrozenPrice(productId: String, priceTableId: String): Boolean =
        priceTableProductDao.productHasFrozenPriceInPriceTable(productId, priceTableId, globalValueUtils.safeSubsidiaryId)

    override suspend fun getPriceListByCurrentClientByProductId(subsidiaryId: String, clientId: String, productId: String): PriceTableProduct? =
        priceTableProductDao.getPriceListByCurrentClientByProductId(subsidiaryId, clientId, productId, DateUtils.getDate())

    override suspend fun getFrozenPriceProductsByList(subsidiaryId: String, productIds: List<String>): List<PriceTableProduct> =
        priceTableProductDao.getFrozenPriceProductsByList(subsidiaryId, productIds)

    override suspend fun getFrozenPriceProducts(subsidiaryId: String): List<PriceTableProduct> =
        priceTableProductDao.getFrozenPriceProducts(subsidiaryId)
}
