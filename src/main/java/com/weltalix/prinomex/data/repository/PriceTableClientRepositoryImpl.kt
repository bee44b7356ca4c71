/*
 * Looks up client price-table prices for products, filtered by subsidiary, client and date. The
 * list lookup takes the subsidiary and client from GlobalValueUtils and today's date from
 * DateUtils. The single-product lookup takes all three from the caller and uses an app parameter
 * to choose between a maximum-price and a minimum-price query.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.PriceTableClientDao
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.PriceTableClientRepository
import com.weltalix.prinomex.sealedClasses.AppParamsTypePriceTable

class PriceTableClientRepositoryImpl(
    private val priceTableClientDao: PriceTableClientDao,
    private val globalValueUtils: GlobalValueUtils,
    private val appParamsRepository: AppParamsRepository
) : PriceTableClientRepository {

    override suspend fun getPriceListByCurrentClientAsync(
        productsIds: List<String>
    ): List<PriceTableProduct> {
        return priceTableClientDao.getPriceListByCurrentClient(
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId(),
            DateUtils.getDate(),
            productsIds
        ).orEmpty()
    }

    override suspend fun getPriceTableProductByCurrentClientAsync(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        currentDate: String,
    ): PriceTableProduct? {
        // The parameter may be null; the comparison below is then false and the minimum-price
        // query runs.
        val typeTablePrice = appParamsRepository.getTypeTablePriceFromAppParamsAsync()
        return if (typeTablePrice?.value == AppParamsTypePriceTable.Max.type) {
            priceTableClientDao.getMaxPriceProductByCurrentClient(
                subsidiaryId,
                clientId,
                currentDate,
                productId
            )
        } else {
            // Runs for any parameter value other than AppParamsTypePriceTable.Max.type, including
            // a missing parameter.
            priceTableClientDao.getMinPriceProductByCurrentClient(
                subsidiaryId,
                clientId,
                currentDate,
                productId
            )
        }
    }

}
