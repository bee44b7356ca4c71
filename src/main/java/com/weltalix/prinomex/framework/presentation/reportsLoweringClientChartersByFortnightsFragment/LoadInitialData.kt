/*
 * Reloads every charter into the fragment. It shows the loading state on Main, refills the
 * unfiltered cache, computes the first fortnight's data, then selects the first-fortnight button
 * and triggers a refresh.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadInitialData(
    fragment: ReportsLoweringClientChartersByFortnightFragment
) {
    withContext(Dispatchers.Main) {
        fragment.loading(true)
    }
    // The cache is cleared before addAll, so repeated loads do not duplicate charters.
    fragment.unfilteredCharters.clear()
    fragment.presenter.getAllCharters().also {
        fragment.unfilteredCharters.addAll(it)
        fragment.loadFirstFortnightData(it)
    }
    withContext(Dispatchers.Main) {
        fragment.loadFirstFortnightDataBtn.let {
            it?.isSelected = true
        }
        fragment.onSwipeRefresh()
    }
}
