/*
 * Declares suspending group store lookups: lists and names with or without a subsidiary id, plus
 * an existsStoreVision check per subsidiary.
 */
package com.weltalix.prinomex.domain.repository.store

import com.weltalix.prinomex.domain.model.GroupStore

interface GroupStoreRepository {
    suspend fun getList(subsidiaryId: String): List<GroupStore>
    suspend fun getList(): List<GroupStore>
    suspend fun getGroupStoreName(groupStoreId: String, subsidiaryId: String): String
    suspend fun getGroupStoreName(groupStoreId: String): String
    suspend fun existsStoreVision(subsidiaryId: String): Boolean
}
