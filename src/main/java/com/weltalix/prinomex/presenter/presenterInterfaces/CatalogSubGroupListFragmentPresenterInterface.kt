/*
 * Declares subgroup loading by group id and type or by id list, a cart membership check, and a
 * description lookup.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.SubGroup

interface CatalogSubGroupListFragmentPresenterInterface {
    suspend fun isSubGroupInCartAsync(subgroupId: String): Boolean
    suspend fun getListAsync(groupId: String, type: String): List<SubGroup>
    suspend fun getListByIdsAsync(subgroupIdList: List<String>): List<SubGroup>
    suspend fun getSubgroupDescriptionAsync(subgroupId: String): String
}
