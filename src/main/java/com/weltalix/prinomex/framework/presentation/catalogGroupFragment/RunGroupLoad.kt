/*
 * Loads the group list, setting the refresh state on Main first, then shows the result and
 * restores the list state on Main.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CatalogGroupFragment.runGroupLoad() {
    withContext(Dispatchers.Main) {
        refreshLayout(true)
    }
    // Fetched in the caller's coroutine context, not on Main.
    val groupPresentationList = getGroupPresentationList()
    withContext(Dispatchers.Main) {
        addInRecyclerView(groupPresentationList)
        restoreStateList()
    }
}
