/*
 * Group queries and batch updates: list all groups, load them by ids with or without a subsidiary,
 * check whether a group is in the cart, and look up a group name, optionally for one subsidiary.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Group

interface GroupRepository {
    suspend fun listAsync(): List<Group>

    suspend fun updateAsync(groups: Array<Group>): Int

    suspend fun isGroupInCart(groupId: String): Boolean

    suspend fun loadGroupFromIdListAsync(idList: List<String>): List<Group>

    suspend fun getListAsync(groupIds: List<String>, subsidiaryId: String): List<Group>

    suspend fun getGroupName(groupId: String): String

    suspend fun getGroupName(groupId: String, subsidiaryId: String): String
}
