/*
 * Presenter for the catalog subgroup screen: loading the list and looking up the group name go
 * through use cases, while the cart check goes straight to the repository. Each method suspends
 * and returns its delegate's result unchanged, so it must be called from a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment

import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.domain.model.SubGroupPresentation
import com.weltalix.prinomex.domain.usecase.store.group.LoadGroupNameGroupPresentationUseCase
import com.weltalix.prinomex.domain.usecase.store.subgroup.LoadSubGroupPresentationUseCase

class CatalogSubGroupListFragmentPresenter(
    private val subgroupRepository: SubGroupRepositoryImpl,
    private val loadSubGroupPresentationUseCase: LoadSubGroupPresentationUseCase,
    private val loadGroupNameGroupPresentationUseCase: LoadGroupNameGroupPresentationUseCase
) {

    suspend fun getListAsync(groupId: String, type: String, isStoreVision: Boolean, externalSubGroupIdList:List<String>): List<SubGroupPresentation> =
        loadSubGroupPresentationUseCase.execute(groupId, type, isStoreVision, externalSubGroupIdList)

    suspend fun isSubGroupInCartAsync(subgroupId: String): Boolean =
        subgroupRepository.isSubGroupInCartAsync(subgroupId)

    /**
     * The nullable name comes straight from the use case, so callers must handle a missing name.
     */
    suspend fun getGroupName(isStoreVision: Boolean, groupId:String): String? =
        loadGroupNameGroupPresentationUseCase.execute(isStoreVision, groupId)
}
