/*
 * Loads group data for the given external ids through LoadGroupDataUseCase, passing isStoreVision
 * along, then maps the result into presentation models with GroupDataToGroupPresentationMapper.
 */
package com.weltalix.prinomex.domain.usecase.store.group

import com.weltalix.prinomex.domain.model.GroupPresentation

class LoadGroupPresentationUseCase(private val loadGroupDataUseCase: LoadGroupDataUseCase) {
    suspend fun execute(isStoreVision: Boolean, externalGroupIdList: List<String>): List<GroupPresentation> {
        val groupDataList = loadGroupDataUseCase.execute(isStoreVision, externalGroupIdList)
        return GroupDataToGroupPresentationMapper.convertList(groupDataList)
    }

}
