/*
 * Fetches product exceptions for a set of products under one client and subsidiary, all given by
 * the caller. It makes a single ProductExceptionDao query and returns that list unchanged.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.ProductExceptionDao
import com.weltalix.prinomex.domain.model.ProductException
import com.weltalix.prinomex.domain.repository.ProductExceptionRepository

class ProductExceptionRepositoryImpl(private val productExceptionDao: ProductExceptionDao) :
    ProductExceptionRepository {

    override suspend fun listAsync(
        productIds: List<String>,
        clientId: String,
        subsidiaryId: String
    ): List<ProductException> {
        return productExceptionDao.getList(productIds, clientId, subsidiaryId)
    }
}
