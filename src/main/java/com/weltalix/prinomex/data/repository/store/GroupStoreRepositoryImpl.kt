/*
 * Serves group-store queries by passing each call to the local data source. When the caller gives
 * no subsidiary, it fills one in from GlobalValueUtils.getSafeSubsidiaryId.
 */
package com.weltalix.prinomex.data.repository.store

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.datasource.abstraction.store.GroupStoreLocalDataSource
import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository

class GroupStoreRepositoryImpl(
    private val groupStoreLocalDataSource: GroupStoreLocalDataSource,
    private val globalValueUtils: GlobalValueUtils
) : GroupStoreRepository {

    /**
     * getSafeSubsidiaryId is read on every call rather than stored, so each query uses the value
     * current at that moment.
     */
    override suspend fun getList() = groupStoreLocalDataSource.getList(globalValueUtils.getSafeSubsidiaryId())
    override suspend fun getList(subsidiaryId: String) = groupStoreLocalDataSource.getList(subsidiaryId)
    override suspend fun existsStoreVision(subsidiaryId: String): Boolean {
        return groupStoreLocalDataSource.existsStoreVision(subsidiaryId)
    }

    /**
     * This goes through the two-argument overload below, so both name lookups reach the data
     * source by one path.
     */
    override suspend fun getGroupStoreName(groupStoreId: String) =
        getGroupStoreName(groupStoreId, globalValueUtils.getSafeSubsidiaryId())

    override suspend fun getGroupStoreName(groupStoreId: String, subsidiaryId: String) =
        groupStoreLocalDataSource.getGroupStoreName(groupStoreId, subsidiaryId)
}
