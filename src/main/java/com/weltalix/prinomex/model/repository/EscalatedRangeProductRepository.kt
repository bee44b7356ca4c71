/*
 * Fetches the escalated range entries for one product, passing the DAO the current subsidiary id
 * and the value of DateUtils.date read on each call.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.dao.EscalatedRangeProductDao
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class EscalatedRangeProductRepository(
    private val escalatedRangeProductDao: EscalatedRangeProductDao,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun getListAsync(productId: String) = escalatedRangeProductDao.getList(
        globalValueUtils.safeSubsidiaryId,
        productId,
        DateUtils.date
    )
}
