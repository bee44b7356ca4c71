/*
 * Fetches one price table by id within a subsidiary from PriceTableDao, passing both keys straight
 * through and returning null when the DAO finds none.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.PriceTableDao
import com.weltalix.prinomex.domain.model.PriceTable
import com.weltalix.prinomex.domain.repository.PriceTableRepository

class PriceTableRepositoryImpl(
    private val priceTableDao: PriceTableDao,
) : PriceTableRepository {

    override suspend fun getPriceTable(priceTableId: String, subsidiaryId: String): PriceTable? {
        return priceTableDao.getPriceTable(priceTableId, subsidiaryId)
    }

}
