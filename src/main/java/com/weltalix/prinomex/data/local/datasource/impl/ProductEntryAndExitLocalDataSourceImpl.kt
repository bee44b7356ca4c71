/*
 * Implements ProductEntryAndExitLocalDataSource by passing subsidiaryId straight to
 * ProductEntryAndExitDao.getList and returning its result unchanged, with the return type inferred
 * from that call.
 */
package com.weltalix.prinomex.data.local.datasource.impl

import com.weltalix.prinomex.data.local.dao.ProductEntryAndExitDao
import com.weltalix.prinomex.data.local.datasource.abstraction.ProductEntryAndExitLocalDataSource
import com.weltalix.prinomex.domain.model.ProductEntryAndExit

class ProductEntryAndExitLocalDataSourceImpl(
    private val productEntryAndExitDao: ProductEntryAndExitDao
) : ProductEntryAndExitLocalDataSource {
    override suspend fun getListProductEntryAndExit(subsidiaryId: String) =
        productEntryAndExitDao.getList(subsidiaryId)
}
