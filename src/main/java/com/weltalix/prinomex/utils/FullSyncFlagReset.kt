/*
 * Clears the shared full-sync flag in SyncUtils, so a new full sync can start.
 */
package com.weltalix.prinomex.utils

class FullSyncFlagReset {
    fun reset() = SyncUtils.performingFullSync.set(false)
}
