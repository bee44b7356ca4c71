/*
 * Supplies the sync confirmation dialog with the last full and last partial sync values, and holds
 * no state of its own.
 */
package com.weltalix.prinomex.framework.presentation.syncConfirmationDialog

import com.weltalix.prinomex.domain.repository.GlobalValueRepository

class SyncConfirmationDialogPresenter(
    private val globalValueRepository: GlobalValueRepository
) : SyncConfirmationDialogPresenterInterface {
    override suspend fun getLastSyncDateAsync(): String {
        return globalValueRepository.getFirstAsync().lastFullSync
    }

    /**
     * Calls getFirstAsync again instead of reusing the record read by getLastSyncDateAsync, so
     * each date comes from its own repository read.
     */
    override suspend fun getLastPartialSyncDateAsync(): String {
        return globalValueRepository.getFirstAsync().lastPartialSync
    }
}
