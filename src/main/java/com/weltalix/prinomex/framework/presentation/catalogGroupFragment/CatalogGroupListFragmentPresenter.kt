/*
 * Gives the group list screen suspend access to group data. Each call hands its arguments straight
 * to one repository or use case and returns that result unchanged. It keeps no state of its own
 * and must be called from a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import androidx.annotation.StringRes
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.GroupPresentation
import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.domain.usecase.store.group.CheckHasStoreVisionUseCase
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupPresentationUseCase

class CatalogGroupListFragmentPresenter(
    private val repository: GroupRepository,
    private val subGroupRepository: SubGroupRepository,
    private val loadGroupPresentationUseCase: LoadGroupPresentationUseCase,
    private val checkHasStoreVisionUseCase: CheckHasStoreVisionUseCase

) {

    suspend fun loadSubgroupIdListFromGroupIdListAsync(groupIdList: List<String>): List<String> =
        subGroupRepository.loadSubgroupIdListFromGroupIdListAsync(groupIdList)

    suspend fun isGroupInCart(groupId: String): Boolean =
        repository.isGroupInCart(groupId)

    /**
     * isStoreVision and the external id list are passed through as given, so any filtering by them
     * happens inside the use case.
     */
    suspend fun getGroupPresentationList(
        isStoreVision: Boolean,
        externalGroupIdList: List<String>
    ): List<GroupPresentation> =
        loadGroupPresentationUseCase.execute(isStoreVision, externalGroupIdList)

    suspend fun isShowSwitchVisionStoreComponent(subsidiaryId: String): Boolean =
        checkHasStoreVisionUseCase.execute(subsidiaryId)

    /**
     * Returns the store-vision breadcrumb label when isStoreVision is true, else the plain one;
     * the caller must resolve the resource id to text.
     */
    @StringRes
    fun getCrumbResString(isStoreVision: Boolean) = if (isStoreVision)
        R.string.catalog_group_fragment_crumb_label_vision_store
    else
        R.string.catalog_group_fragment_crumb_label

}
