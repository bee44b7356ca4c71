/*
 * Calls partialUtils.cancelSync, shows the sync dialog on the main dispatcher, then runs runSync
 * on the IO dispatcher. Each withContext suspends until its block finishes, so the dialog is up
 * before runSync starts.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigurationsFragment.syncCoroutine() {
    partialUtils.cancelSync()
    withContext(Dispatchers.Main) {
        showSyncDialog()
    }
    withContext(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        runSync()
    }
}
