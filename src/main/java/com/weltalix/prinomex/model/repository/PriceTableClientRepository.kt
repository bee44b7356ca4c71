/*
 * Reads a client's price-table entries for products through the DAO. They are scoped to the
 * subsidiary and client held in GlobalValueUtils and to the date from DateUtils. The
 * single-product lookup first reads a price-table type from app params through ProductRepository.
 * It then picks either the max-price or the min-price DAO query.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.enums.AppParamsTypePriceTable
import com.weltalix.prinomex.model.PriceTableProduct
import com.weltalix.prinomex.model.dao.PriceTableClientDao
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class PriceTableClientRepository(
        private val productRepository: ProductRepository,
        private val priceTableClientDao: PriceTableClientDao,
        private val globalValueUtils: GlobalValueUtils
) {

    /**
     * The id list goes to the DAO unchanged; subsidiary, client and date are read when the call is
     * made.
     */
    suspend fun getPriceListByCurrentClientAsync(productsIds: List<String>): List<PriceTableProduct> {
        return priceTableClientDao.getPriceListByCurrentClient(
                globalValueUtils.safeSubsidiaryId,
                globalValueUtils.clientId,
                DateUtils.date,
                productsIds
        )
    }

    /**
     * The defaults are evaluated on each call, so callers can pass another client, subsidiary or
     * date to query a different scope.
     */
    suspend fun getPriceTableProductByCurrentClientAsync(
        productId: String,
        clientId: String = globalValueUtils.clientId,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId,
        currentDate: String = DateUtils.date
    ): PriceTableProduct? {

        // Any value other than MAX, including a missing param (null from the safe call), falls
        // through to the min-price query.
        return if (productRepository.getTypeTablePriceFromAppParamsAsync()?.value == AppParamsTypePriceTable.MAX.type) {
            priceTableClientDao.getMaxPriceProductByCurrentClient(
                subsidiaryId = subsidiaryId,
                clientId = clientId,
                currentDate = currentDate,
                productId = productId
            )
        } else {
            priceTableClientDao.getMinPriceProductByCurrentClient(
                subsidiaryId = subsidiaryId,
                clientId = clientId,
                currentDate = currentDate,
                productId = productId
            )
        }
    }
}
