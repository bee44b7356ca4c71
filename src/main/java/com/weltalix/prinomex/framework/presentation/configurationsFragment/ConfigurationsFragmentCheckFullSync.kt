/*
 * Runs the check before a manual full sync: it sends the init-load event for the main and menu
 * activities, asks the presenter whether a full sync may run, then shows a message for each
 * refusing state or starts the sync.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.corebusiness.sync.check_can_full_sync.CheckCanFullSyncState
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ConfigurationsFragment.checkFullSyncInBackground() {
    ObservableUtils.notifyInitLoadMainActivityAndMenuActivityEvent()
    when (val state = presenter.canPerformFullSyncTest()) {
        is CheckCanFullSyncState.NoHasInternet -> {
            showMessage(R.string.cannot_sync_no_internet_title)
        }
        is CheckCanFullSyncState.Failed -> {
            showMessage(R.string.failed_manual_full_sync_msg)
        }
        is CheckCanFullSyncState.NoCanFullSync -> lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            viewUtils.showMessage(
                state.msg,
                getString(R.string.generic_alert_title)
            )
        }
        is CheckCanFullSyncState.CanFullSync -> startSync()
    }

}
