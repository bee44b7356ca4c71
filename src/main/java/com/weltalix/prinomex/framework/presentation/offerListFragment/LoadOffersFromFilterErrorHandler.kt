/*
 * Handles a failed filter load by letting query text changes run filtering again and by switching
 * off the swipe refresh indicator on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.offerListFragment

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Allows the user to filter the offers again and stops the refresh indicator.
 */
class LoadOffersFromFilterErrorHandler(private val fragment: OfferListFragment) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.isCanExecuteOnQueryTextChange = true
        // Runs on the main thread in the fragment's lifecycle scope, with a separate exception
        // handler covering this UI step.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val swipeRefreshLayout =
                fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            swipeRefreshLayout?.isRefreshing = false
        }
    }
}
