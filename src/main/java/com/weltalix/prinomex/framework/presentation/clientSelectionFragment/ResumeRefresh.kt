/*
 * Refreshes the company through the presenter, then applies the resume updates on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClientSelectionFragment.resumeRefresh() {
    presenter.refreshCompany()
    withContext(Dispatchers.Main) {
        applyResumeUpdates()
    }
}
