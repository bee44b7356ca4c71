/*
 * Asks the group store repository whether a store vision exists for the given subsidiary id and
 * returns its answer.
 */
package com.weltalix.prinomex.domain.usecase.store.group

import com.weltalix.prinomex.domain.repository.store.GroupStoreRepository

class CheckHasStoreVisionUseCase(
    private val groupStoreRepository: GroupStoreRepository
) {

    suspend fun execute(subsidiaryId: String): Boolean {
        return groupStoreRepository.existsStoreVision(subsidiaryId)
    }
}
