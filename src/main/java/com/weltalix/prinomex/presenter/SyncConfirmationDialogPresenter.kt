package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.SyncConfirmationDialogPresenterInterface

/**
 * Both getters fetch the first global value row afresh on each call, so two calls may read
 * different rows' states.
 */
class SyncConfirmationDialogPresenter(
    private val globalValueRepository: GlobalValueRepository
) : SyncConfirmationDialogPresenterInterface {
    override suspend fun getLastSyncDateAsync(): String {
        // Returned as the stored string, not parsed, so format depends on what sync wrote.
        return globalValueRepository.getFirstAsync().lastFullSync
    }

    override suspend fun getLastPartialSyncDateAsync(): String {
        return globalValueRepository.getFirstAsync().lastPartialSync
    }
}
