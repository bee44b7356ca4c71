/*
 * Runs the full-sync call stored in SyncUtils synchronously, and returns null when no call is set.
 */
package com.weltalix.prinomex.utils

class SyncRequestExecutor (private val syncUtils: SyncUtils) {
    fun execute() = syncUtils.mCallSyncRequest?.execute()
}
