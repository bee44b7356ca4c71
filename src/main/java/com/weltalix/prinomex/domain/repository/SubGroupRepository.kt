/*
 * Declares suspend reads and writes of subgroups: lists by group and filter type, by subgroup ids
 * or product ids, descriptions, a cart check, and both update and insert of arrays.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.sealedClasses.SubGroupFilterType

interface SubGroupRepository {
    suspend fun updateAsync(subGroups: Array<SubGroup>): Int
    suspend fun getListAsync(groupId: String, type: SubGroupFilterType): List<SubGroup>
    suspend fun getSubgroupListByIdsAsync(subgroupIdList: List<String>): List<SubGroup>
    suspend fun getByProductIdListAsync(productIdList: List<String>): List<SubGroup>
    suspend fun getDescriptionAsync(subgroupId: String): String
    suspend fun insertAsync(subGroups: Array<SubGroup>)
    suspend fun getBySubgroupIdsAsync(subgroupIds: List<String>): List<SubGroup>
    suspend fun isSubGroupInCartAsync(subgroupId: String): Boolean
    /**
     * Returns only subgroup id strings, not SubGroup objects, for the given group ids.
     */
    suspend fun loadSubgroupIdListFromGroupIdListAsync(groupIdList: List<String>): List<String>
}
