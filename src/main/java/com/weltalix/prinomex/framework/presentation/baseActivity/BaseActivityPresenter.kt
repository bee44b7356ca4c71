/*
 * Passes two suspend calls straight through, one to the global value repository and one to
 * GlobalValueUtils, so both must be called from a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.baseActivity

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl

class BaseActivityPresenter(
    private val globalValueRepository: GlobalValueRepositoryImpl,
    private val globalValueUtils: GlobalValueUtils,
) {

    suspend fun isFullSyncObligatory(): Boolean {
        return globalValueRepository.isFullSyncObligatory()
    }

    suspend fun refreshPhotoLink() {
        globalValueUtils.refreshPhotoLink()
    }
}
