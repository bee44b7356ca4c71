/*
 * Maps a list of product ids to their escalated entries through the DAO, adding the current
 * subsidiary id and DateUtils.date read on each call.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.dao.EscalatedDao
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class EscalatedRepository(
    private val escalatedDao: EscalatedDao,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun getEscalatedIdAsync(productsIds: List<String>) = escalatedDao.getEscalatedProductListFromProductList(
        productsIds,
        globalValueUtils.safeSubsidiaryId,
        DateUtils.date
    )
}
