/*
 * Lists the product entry and exit records for a subsidiary by passing its id to
 * ProductEntryAndExitLocalDataSource. Unlike the other repositories here, it reads through a local
 * data source rather than a DAO.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.datasource.abstraction.ProductEntryAndExitLocalDataSource
import com.weltalix.prinomex.domain.model.ProductEntryAndExit
import com.weltalix.prinomex.domain.repository.ProductEntryAndExitRepository

class ProductEntryAndExitRepositoryImpl(private val productEntryAndExitLocalDataSource: ProductEntryAndExitLocalDataSource):
    ProductEntryAndExitRepository {

    override suspend fun getListProductEntryAndExit(subsidiaryId: String): List<ProductEntryAndExit> {
        return productEntryAndExitLocalDataSource.getListProductEntryAndExit(
            subsidiaryId
        )
    }
}
