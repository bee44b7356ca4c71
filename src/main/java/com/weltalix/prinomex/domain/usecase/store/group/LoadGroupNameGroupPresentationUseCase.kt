/*
 * Returns a group's name from one of two sources, keyed by groupId: the store repository when
 * isStoreVision is true, or the regular group repository otherwise.
 */
package com.weltalix.prinomex.domain.usecase.store.group

import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository

class LoadGroupNameGroupPresentationUseCase(
    private val groupRepository: GroupRepository,
    private val groupStoreRepository: GroupStoreRepository
) {
    suspend fun execute(isStoreVision: Boolean, groupId: String): String {
        return if (isStoreVision) {
            groupStoreRepository.getGroupStoreName(groupId)
        } else {
            groupRepository.getGroupName(groupId)
        }
    }
}
