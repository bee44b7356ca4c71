/*
 * Declares suspend lookups for group stores within a subsidiary: the group list, a Boolean
 * existence check and one group's name.
 */
package com.weltalix.prinomex.data.local.datasource.abstraction.store

import com.weltalix.prinomex.domain.model.GroupStore

interface GroupStoreLocalDataSource {
    suspend fun getList(subsidiaryId: String): List<GroupStore>
    suspend fun existsStoreVision(subsidiaryId: String): Boolean
    suspend fun getGroupStoreName(groupStoreId: String, subsidiaryId: String): String
}
