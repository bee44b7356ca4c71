/*
 * Declares group loading, either all groups or by id, along with cart membership checks and
 * mapping of group ids to subgroup ids.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Group

interface CatalogGroupListFragmentPresenterInterface {
    suspend fun loadGroupAsync(): List<Group>
    suspend fun loadGroupFromIdListAsync(idList: List<String>): List<Group>
    suspend fun isGroupInCart(groupId: String): Boolean
    suspend fun loadSubgroupIdListFromGroupIdListAsync(groupIdList: List<String>): List<String>
}
