/*
 * Declares one suspend query that lists SubGroupStore entries for a group id within a subsidiary.
 */
package com.weltalix.prinomex.data.local.datasource.abstraction.store

import com.weltalix.prinomex.domain.model.SubGroupStore

interface SubGroupStoreLocalDataSource {
    suspend fun getList(groupStoreId: String, subsidiaryId: String): List<SubGroupStore>
}
