/*
 * Suspend lookups of escalated range products, either by product id or by subsidiary with one
 * escalated id or a list of them.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.EscalatedRangeProduct

interface EscalatedRangeProductRepository {
    suspend fun getListAsync(productId: String): List<EscalatedRangeProduct>
    suspend fun getList(subsidiaryId: String, escalatedId: String): List<EscalatedRangeProduct>
    suspend fun getList(subsidiaryId: String, escalatedIdList: List<String>): List<EscalatedRangeProduct>
}
