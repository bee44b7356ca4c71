/*
 * Builds a completion callback for a product-list load. On failure it prints the error and stops
 * the refresh spinner. In every case it clears loadingList on the main thread and re-enables
 * canExecuteOnQueryTextChange.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal fun ProductListLoadCallback(
    fragment: CatalogProductFragment
): (Throwable?) -> Unit {
    return { throwable ->
        if (throwable != null) {
            throwable.printStackTrace()
            fragment.lifecycleScope.launch(
                Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler
            ) {
                fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                    ?.let {
                        it.isRefreshing = false
                    }
            }
        }
        // loadingList is cleared in a launched block, so this may run after the callback has
        // returned.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.loadingList = false
            LoggerUtil.printlnInDebug("loadingList -> ${fragment.loadingList}")
        }
        // Set directly on the calling thread, so it can become true before loadingList is cleared.
        fragment.canExecuteOnQueryTextChange = true
        Unit
    }
}
