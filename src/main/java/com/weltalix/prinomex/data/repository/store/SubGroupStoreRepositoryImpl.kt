/*
 * Lists the sub-group stores of a group by passing the call to the local data source. The caller
 * either gives the subsidiary or it is read from GlobalValueUtils.getSafeSubsidiaryId.
 */
package com.weltalix.prinomex.data.repository.store

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.datasource.abstraction.store.SubGroupStoreLocalDataSource
import com.weltalix.prinomex.domain.repository.store.SubGroupStoreRepository

class SubGroupStoreRepositoryImpl(
    private val subGroupStoreLocalDataSource: SubGroupStoreLocalDataSource,
    private val globalValueUtils: GlobalValueUtils
) : SubGroupStoreRepository {


    /**
     * The subsidiary is looked up on each call, not kept in a field.
     */
    override suspend fun getList(
        groupStoreId: String
    ) = subGroupStoreLocalDataSource.getList(groupStoreId, globalValueUtils.getSafeSubsidiaryId())

    override suspend fun getList(groupStoreId: String, subsidiaryId: String) = subGroupStoreLocalDataSource.getList(groupStoreId, subsidiaryId)
}
