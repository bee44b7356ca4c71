/*
 * Implements GroupStoreLocalDataSource over GroupStoreDao: the list is forwarded as it is, while
 * the other two calls adapt the DAO results to the interface's types.
 */
package com.weltalix.prinomex.data.local.datasource.impl.store

import com.weltalix.prinomex.data.local.dao.GroupStoreDao
import com.weltalix.prinomex.data.local.datasource.abstraction.store.GroupStoreLocalDataSource
import com.weltalix.prinomex.domain.model.GroupStore
import com.weltalix.prinomex.utils.extensions.nonNullable

class GroupStoreLocalDataSourceImpl(
    private val groupStoreDao: GroupStoreDao
) : GroupStoreLocalDataSource {
    override suspend fun getList(subsidiaryId: String): List<GroupStore> =
        groupStoreDao.getList(subsidiaryId)

    /**
     * Compares the DAO result with zero: 0 gives false, 3 gives true, and a negative value also
     * gives false.
     */
    override suspend fun existsStoreVision(subsidiaryId: String): Boolean =
        groupStoreDao.existsStoreVision(subsidiaryId) > 0

    /**
     * nonNullable must yield a String here for the expression body to match the declared non-null
     * return type.
     */
    override suspend fun getGroupStoreName(groupStoreId: String, subsidiaryId: String): String =
        groupStoreDao.getGroupStoreName(groupStoreId, subsidiaryId).nonNullable()
}
