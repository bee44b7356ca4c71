/*
 * Reloads the client screen: it shows the loading state, loads clients with open-order
 * information, reloads the sellable clients with a cleared filter if the selected company changed,
 * and then redraws the filter borders and the list.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClientSelectionFragment.reloadDataFlow() {
    // The UI calls run on the main thread, while the loads between them run in the caller's
    // coroutine context.
    withContext(Dispatchers.Main) {
        isLoading(true)
    }
    loadClientsWithOpenOrderInfo()
    // The selected company changed since the last load: reset the filter and reload the sellable clients
    if (
        lastCompanySelected != null
        && lastCompanySelected != globalValueUtils.safeSubsidiaryId
        && LoggedUser.currentUserId.isNotNullOrNotEmptyOrNotBlank()
    ) {
        withContext(Dispatchers.Main) {
            clearFilter()
        }
        loadClientListCanBeSellInCurrentCompany()
    }
    // This step runs whether or not the company changed.
    withContext(Dispatchers.Main) {
        addBorderInCurrentFilter()
        addBorderInCurrentSubFilter()
        adapter.notifyDataSetChanged()
    }
}
