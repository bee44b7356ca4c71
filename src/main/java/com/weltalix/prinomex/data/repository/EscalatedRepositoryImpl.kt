/*
 * Looks up escalated products, escalated ids and range discounts through EscalatedDao. Overloads
 * that take no subsidiary read it from globalValueUtils.safeSubsidiaryId. Both product-list
 * queries pass DateUtils.getDate(). The id and discount lookups take the date from the caller,
 * except getEscalatedIdAsync.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.EscalatedDao
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import com.weltalix.prinomex.utils.extensions.nonNullable

class EscalatedRepositoryImpl(
    private val escalatedDao: EscalatedDao,
    private val globalValueUtils: GlobalValueUtils
): EscalatedRepository {

    /**
     * Delegates to the overload below, so both variants run the same DAO query.
     */
    override suspend fun getEscalatedProductListAsync(productsIds: List<String>) =
        getEscalatedProductListAsync(productsIds, globalValueUtils.safeSubsidiaryId)

    override suspend fun getEscalatedProductListAsync(productsIds: List<String>, subsidiaryId: String) =
        escalatedDao.getEscalatedProductListFromProductList(
            productsIds,
            subsidiaryId,
            DateUtils.getDate()
        )

    override suspend fun getEscalatedProductListFromProductOnlyMaxEscalatedIdList(
        productsIds: List<String>,
        subsidiaryId: String
    ) =
        escalatedDao.getEscalatedProductListFromProductOnlyMaxEscalatedIdList(
            productsIds,
            subsidiaryId,
            DateUtils.getDate()
        )

    override suspend fun getEscalatedIdProduct(subsidiaryId: String, productId: String, currentDate: String): String? = escalatedDao.getEscalatedIdProduct(subsidiaryId, productId, currentDate)

    /**
     * Calls getEscalatedIdProduct with the global subsidiary and the DateUtils.getDate() value,
     * then passes the nullable id through nonNullable().
     */
    override suspend fun getEscalatedIdAsync(productId: String) = getEscalatedIdProduct(globalValueUtils.safeSubsidiaryId, productId, DateUtils.getDate()).nonNullable()

    /**
     * amountProductInOrder is passed on unchanged, so the DAO query alone decides which range it
     * matches.
     */
    override suspend fun getDiscountInEscalatedRangeProduct(subsidiaryId: String, productId: String, amountProductInOrder: Int, currentDate: String) = escalatedDao.getDiscountInEscalatedRangeProduct(
        subsidiaryId,
        productId,
        amountProductInOrder,
        currentDate
    )
}
