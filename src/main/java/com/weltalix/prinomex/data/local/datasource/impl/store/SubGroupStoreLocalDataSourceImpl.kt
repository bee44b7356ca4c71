/*
 * Implements SubGroupStoreLocalDataSource by forwarding groupStoreId and subsidiaryId, in that
 * order, to SubGroupStoreDao.getList and returning its list unchanged.
 */
package com.weltalix.prinomex.data.local.datasource.impl.store

import com.weltalix.prinomex.data.local.dao.SubGroupStoreDao
import com.weltalix.prinomex.data.local.datasource.abstraction.store.SubGroupStoreLocalDataSource
import com.weltalix.prinomex.domain.model.SubGroupStore

class SubGroupStoreLocalDataSourceImpl(
    private val subGroupStoreDao: SubGroupStoreDao
) : SubGroupStoreLocalDataSource {
    override suspend fun getList(groupStoreId: String, subsidiaryId: String): List<SubGroupStore> =
        subGroupStoreDao.getList(groupStoreId, subsidiaryId)
}
