/*
 * Loads sub-group data through LoadSubGroupDataUseCase, passing on the group id, type,
 * isStoreVision and external id list unchanged, then maps it into presentation models with
 * SubGroupDataToSubGroupPresentationMapper.
 */
package com.weltalix.prinomex.domain.usecase.store.subgroup

import com.weltalix.prinomex.domain.model.SubGroupPresentation

class LoadSubGroupPresentationUseCase(private val loadSubGroupDataUseCase: LoadSubGroupDataUseCase) {

    suspend fun execute(groupId: String, type: String, isStoreVision: Boolean, externalSubGroupIdList: List<String>): List<SubGroupPresentation> {
        val subGroupDataList = loadSubGroupDataUseCase.execute(groupId, type, isStoreVision, externalSubGroupIdList)
        return SubGroupDataToSubGroupPresentationMapper.convertList(subGroupDataList)
    }
}
