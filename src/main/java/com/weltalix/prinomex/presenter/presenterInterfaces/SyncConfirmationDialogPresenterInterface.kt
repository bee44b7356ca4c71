package com.weltalix.prinomex.presenter.presenterInterfaces

/**
 * Both dates come back already formatted as strings.
 */
interface SyncConfirmationDialogPresenterInterface {
    suspend fun getLastSyncDateAsync(): String
    suspend fun getLastPartialSyncDateAsync(): String
}
