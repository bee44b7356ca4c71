/*
 * Builds a list of GroupData from one of two sources, chosen by the isStoreVision flag. With store
 * vision, every GroupStore comes from GroupStoreRepository. Otherwise Groups come from
 * GroupRepository: all of them, or only those matching the given external ids. Each loaded item is
 * wrapped in a GroupData with the other side left null, and the presentation mapper relies on this
 * when it sets isGroupStore and picks its fields.
 */
package com.weltalix.prinomex.domain.usecase.store.group

import androidx.annotation.VisibleForTesting
import com.weltalix.prinomex.domain.model.Group
import com.weltalix.prinomex.domain.model.GroupData
import com.weltalix.prinomex.domain.model.GroupStore
import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository
import com.weltalix.prinomex.utils.extensions.safeRun

class LoadGroupDataUseCase(
    private val groupRepository: GroupRepository,
    private val groupStoreRepository: GroupStoreRepository
) {

    suspend fun execute(isStoreVision: Boolean, externalGroupIdList: List<String>): List<GroupData> =
        getGroupDataList(isStoreVision, externalGroupIdList)

    @VisibleForTesting
    internal suspend fun getGroupDataList(
        isStoreVision: Boolean,
        externalGroupIdList: List<String>
    ): List<GroupData> {
        // externalGroupIdList is not used in the store-vision branch.
        return if (isStoreVision) {
            val groupStoreList = groupStoreRepository.getList()
            createGroupDataListByGroupStore(groupStoreList)
        } else {
            val groupList = getGroupList(externalGroupIdList)
            createGroupDataListByGroup(groupList)
        }
    }

    /**
     * Wraps each Group with a null groupStore, so the mapper marks these items as not group stores
     * and gives them sequence 0. Each item is wrapped in its own safeRun, keeping repository
     * order.
     */
    @VisibleForTesting
    private fun createGroupDataListByGroup(groupList: List<Group>): List<GroupData> {
        val groupDataList = mutableListOf<GroupData>()

        safeRun {
            groupList.forEach { group ->
                safeRun {
                    val groupData = createGroupData(group, null)
                    groupDataList.add(groupData)
                }
            }
        }

        return groupDataList
    }

    /**
     * Mirrors the Group case: each GroupStore is wrapped with a null group, so the mapper takes
     * every text field from the store and reads lucky through nonNullable(null).
     */
    @VisibleForTesting
    private fun createGroupDataListByGroupStore(groupStoreList: List<GroupStore>): List<GroupData> {
        val groupDataList = mutableListOf<GroupData>()

        safeRun {
            groupStoreList.forEach { groupStore ->
                safeRun {
                    val groupData = createGroupData(null, groupStore)
                    groupDataList.add(groupData)
                }
            }
        }

        return groupDataList
    }

    @VisibleForTesting
    internal fun createGroupData(
        group: Group?,
        groupStore: GroupStore?
    ): GroupData {
        return GroupData(
            group = group,
            groupStore = groupStore
        )
    }

    @VisibleForTesting
    internal suspend fun getGroupList(externalGroupIdList: List<String>): List<Group> {
        // An empty id list means no filter. For example, [] loads every group through listAsync,
        // while ["a","b"] asks the repository for just those ids.
        return if (externalGroupIdList.isNotEmpty()) {
            loadGroupFromIdListAsync(externalGroupIdList)
        } else {
            loadGroupAsync()
        }
    }

    @VisibleForTesting
    internal suspend fun loadGroupAsync(): List<Group> =
        groupRepository.listAsync()

    @VisibleForTesting
    internal suspend fun loadGroupFromIdListAsync(idList: List<String>): List<Group> =
        groupRepository.loadGroupFromIdListAsync(idList)
}
