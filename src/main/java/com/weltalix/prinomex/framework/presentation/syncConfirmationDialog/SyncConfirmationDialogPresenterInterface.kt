/*
 * Declares suspending lookups that return the last full sync date and the last partial sync date,
 * each as a string.
 */
package com.weltalix.prinomex.framework.presentation.syncConfirmationDialog

interface SyncConfirmationDialogPresenterInterface {
    suspend fun getLastSyncDateAsync(): String
    suspend fun getLastPartialSyncDateAsync(): String
}
