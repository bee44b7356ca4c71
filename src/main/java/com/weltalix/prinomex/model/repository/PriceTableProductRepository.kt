/*
 * Asks the DAO whether a product has a frozen price in the current subsidiary, which is read from
 * GlobalValueUtils at call time.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.dao.PriceTableProductDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class PriceTableProductRepository(
        private val priceTableProductDao: PriceTableProductDao,
        private val globalValueUtils: GlobalValueUtils
) {

    suspend fun productHasFrozenPrice(productId: String): Boolean {
        return priceTableProductDao.productHasFrozenPrice(productId, globalValueUtils.safeSubsidiaryId)
    }
}
