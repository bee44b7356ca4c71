/*
 * Reads escalated range products from EscalatedRangeProductDao, always scoped by a subsidiary.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.EscalatedRangeProductDao
import com.weltalix.prinomex.domain.repository.EscalatedRangeProductRepository

class EscalatedRangeProductRepositoryImpl(
    private val escalatedRangeProductDao: EscalatedRangeProductDao,
    private val globalValueUtils: GlobalValueUtils
): EscalatedRangeProductRepository {

    /**
     * Uses the subsidiary held by globalValueUtils and passes the DateUtils.getDate() value, which
     * is read again on each call.
     */
    override suspend fun getListAsync(productId: String) =
            escalatedRangeProductDao.getList(
                globalValueUtils.safeSubsidiaryId,
                productId,
                DateUtils.getDate()
            )

    /**
     * Unlike getListAsync, these overloads pass no date to the DAO and filter by one or several
     * escalated ids instead of a product id.
     */
    override suspend fun getList(subsidiaryId: String, escalatedId: String) =
        escalatedRangeProductDao.getList(subsidiaryId, escalatedId)

    override suspend fun getList(
        subsidiaryId: String,
        escalatedIdList: List<String>
    ) = escalatedRangeProductDao.getList(subsidiaryId, escalatedIdList)
}
