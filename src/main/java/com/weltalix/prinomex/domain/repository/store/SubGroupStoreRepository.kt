/*
 * Declares suspending sub-group store list lookups by group store id, with an overload that also
 * takes a subsidiary id.
 */
package com.weltalix.prinomex.domain.repository.store

import com.weltalix.prinomex.domain.model.SubGroupStore

interface SubGroupStoreRepository {
    suspend fun getList(groupStoreId: String): List<SubGroupStore>
    suspend fun getList(groupStoreId: String, subsidiaryId: String): List<SubGroupStore>
}
