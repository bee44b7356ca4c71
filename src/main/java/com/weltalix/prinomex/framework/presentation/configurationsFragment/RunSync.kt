/*
 * Awaits the full sync, then dismisses the sync dialog on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigurationsFragment.runSync() {
    fullSyncUtils.syncAsync().await()
    withContext(Dispatchers.Main) { dismissSyncDialog() }
}
