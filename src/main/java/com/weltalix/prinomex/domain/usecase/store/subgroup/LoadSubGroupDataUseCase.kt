/*
 * Builds the list of SubGroupData for a group, taken either from store records or from subgroups.
 * GroupTypeFilterUtils.verify turns the type string into a SubGroupFilterType. Store records are
 * fetched and then sorted here in memory. For subgroups, the filter is passed to the repository,
 * except when explicit ids are given: then those ids are loaded and the filter is not used. Each
 * item is wrapped in SubGroupData with only one side set and the other left null.
 */
package com.weltalix.prinomex.domain.usecase.store.subgroup

import com.weltalix.prinomex.business.GroupTypeFilterUtils
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.domain.model.SubGroupData
import com.weltalix.prinomex.domain.model.SubGroupStore
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.domain.repository.store.SubGroupStoreRepository
import com.weltalix.prinomex.sealedClasses.SubGroupFilterType
import com.weltalix.prinomex.utils.extensions.safeRun

class LoadSubGroupDataUseCase(
    private val subGroupRepository: SubGroupRepository,
    private val subGroupStoreRepository: SubGroupStoreRepository
) {
    suspend fun execute(
        groupId: String,
        type: String,
        isStoreVision: Boolean,
        externalGroupIdList: List<String>
    ) = getSubGroupDataList(groupId, type, isStoreVision, externalGroupIdList)

    private suspend fun getSubGroupDataList(
        groupId: String,
        type: String,
        isStoreVision: Boolean,
        externalSubGroupIdList: List<String>
    ): List<SubGroupData> {
        val typeSortedBy = GroupTypeFilterUtils.verify(type)
        // isStoreVision picks the data source, and the external id list is only consulted on the
        // subgroup path.
        return if (isStoreVision) {
            val subGroupStoreList =
                getSubGroupStoreListFilteredByTypeList(groupId, typeSortedBy)
            createSubGroupDataListBySubGroupStore(subGroupStoreList)
        } else {
            val subGroupList = getSubGroupList(groupId, typeSortedBy, externalSubGroupIdList)
            createSubGroupDataListBySubGroup(subGroupList)
        }
    }

    private suspend fun getSubGroupStoreListFilteredByTypeList(
        groupId: String,
        typeSortedBy: SubGroupFilterType
    ): List<SubGroupStore> {
        val list = subGroupStoreRepository.getList(groupId)
        return sortedByTypeList(list, typeSortedBy)
    }

    private fun sortedByTypeList(
        subGroupStoreList: List<SubGroupStore>,
        typeSortedBy: SubGroupFilterType
    ): List<SubGroupStore> {
        // Asc sorts by description, with sequence breaking ties, and Desc reverses that whole
        // order. For (B,1),(A,2),(A,1), Asc gives (A,1),(A,2),(B,1) and Desc gives
        // (B,1),(A,2),(A,1). asReversed is only a view over the sorted list, so copying into an
        // ArrayList hands callers a standalone list.
        return ArrayList(when (typeSortedBy) {
            SubGroupFilterType.Asc -> subGroupStoreList.sortedWith(compareBy({ it.description },
                { it.sequence }))
            SubGroupFilterType.Desc -> subGroupStoreList.sortedWith(compareBy({ it.description },
                { it.sequence })).asReversed()
            // any other filter keeps the store's own sequence order
            else -> subGroupStoreList.sortedBy { it.sequence }
        })
    }

    private fun createSubGroupDataListBySubGroup(
        subGroupList: List<SubGroup>
    ): List<SubGroupData> {
        val subGroupDataList = mutableListOf<SubGroupData>()
        // Each item is added inside its own safeRun call, which is nested within an outer one
        // around the whole loop.
        safeRun {
            subGroupList.forEach { subGroup ->
                safeRun {
                    subGroupDataList.add(createSubGroupData(subGroup, null))
                }
            }
        }
        return subGroupDataList
    }

    private fun createSubGroupDataListBySubGroupStore(
        subGroupStoreList: List<SubGroupStore>
    ): List<SubGroupData> {
        val subGroupDataList = mutableListOf<SubGroupData>()
        safeRun {
            subGroupStoreList.forEach { subGroupStore ->
                safeRun {
                    subGroupDataList.add(createSubGroupData(null, subGroupStore))
                }
            }
        }
        return subGroupDataList
    }

    /**
     * At every call site in this class exactly one argument is non-null, so the resulting
     * SubGroupData carries either a subgroup or a store record, never both.
     */
    private fun createSubGroupData(
        subGroup: SubGroup?,
        subGroupStore: SubGroupStore?
    ) = SubGroupData(subGroup, subGroupStore)

    private suspend fun getSubGroupList(
        groupId: String,
        typeSortedBy: SubGroupFilterType,
        externalSubGroupIdList: List<String>
    ): List<SubGroup> {
        // A non-empty id list takes precedence, and groupId and typeSortedBy are then not passed
        // to the repository at all.
        return if (externalSubGroupIdList.isNotEmpty()) {
            loadSubGroupFromIdListAsync(externalSubGroupIdList)
        } else {
            getListAsync(groupId, typeSortedBy)
        }
    }

    private suspend fun getListAsync(
        groupId: String,
        typeSortedBy: SubGroupFilterType
    ) = subGroupRepository.getListAsync(groupId, typeSortedBy)

    private suspend fun loadSubGroupFromIdListAsync(
        subgroupIdList: List<String>
    ) = subGroupRepository.getSubgroupListByIdsAsync(subgroupIdList)
}
