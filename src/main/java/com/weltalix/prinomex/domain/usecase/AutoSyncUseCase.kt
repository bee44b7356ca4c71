/*
 * Starts both automatic sync paths through their helpers, the partial one first through its
 * delayed start and then the full one. It also lets callers ask the full-sync helper to raise its
 * event that checks whether a sync response can be saved.
 */
package com.weltalix.prinomex.domain.usecase

import com.weltalix.prinomex.business.sync.auto.AutoFullSyncUtils
import com.weltalix.prinomex.business.sync.auto.AutoPartialSyncUtils

class AutoSyncUseCase(
    private val autoPartialSyncUtils: AutoPartialSyncUtils,
    private val autoFullSyncUtils: AutoFullSyncUtils,
) {

    fun checkHasExistsFullSyncResponseToSave() {
        autoFullSyncUtils.notifyCheckCanSaveSyncResponseEvent()
    }

    fun startAutoSync() {
        startPartialAutoSync()
        startFullAutoSync()
    }

    private fun startPartialAutoSync() = autoPartialSyncUtils.startAutoSyncDelayed()

    private fun startFullAutoSync() = autoFullSyncUtils.startAutoSync()

}
