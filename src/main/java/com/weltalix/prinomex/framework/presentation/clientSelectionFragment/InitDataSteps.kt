/*
 * Shows loading on Main, runs both client-list loads in the caller's context, then sets listeners
 * and the find runnable on Main.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ClientSelectionFragment.initDataSteps() {
    withContext(Dispatchers.Main){ isLoading(true) }
    initClientList()
    loadClientListCanBeSellInCurrentCompany()
    withContext(Dispatchers.Main){
        setListeners()
        createFindClientsRunnable()
    }
}
