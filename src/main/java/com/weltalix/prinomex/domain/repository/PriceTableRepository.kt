/*
 * Declares one suspend lookup of a price table by id and subsidiary, null when absent.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.PriceTable

interface PriceTableRepository {
    suspend fun getPriceTable(priceTableId: String, subsidiaryId: String): PriceTable?
}
