/*
 * Loads product exceptions for a list of product ids from the DAO, scoped to one client and one
 * subsidiary.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.ProductException
import com.weltalix.prinomex.model.dao.ProductExceptionDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class ProductExceptionRepository(
        private val productExceptionDao: ProductExceptionDao,
        private val globalValueUtils: GlobalValueUtils
) {
    /**
     * Client and subsidiary default to the current global values on each call; explicit arguments
     * override them.
     */
    suspend fun listAsync(productIds: List<String>,
                          clientId: String = globalValueUtils.clientId,
                          subsidiaryId: String = globalValueUtils.safeSubsidiaryId): List<ProductException> {
        return productExceptionDao.getList(productIds, clientId, subsidiaryId)
    }
}
