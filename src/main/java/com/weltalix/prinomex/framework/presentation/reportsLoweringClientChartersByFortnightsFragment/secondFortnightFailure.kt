/*
 * Builds a failure callback that, on each call, launches a main-thread coroutine in the lifecycle
 * scope to pass the throwable to cancelOnError and end the refresh layout's loading state.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.cancelOnError
import com.weltalix.prinomex.framework.extensions.loading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ReportsLoweringClientChartersByFortnightFragment.secondFortnightFailure(): (Throwable) -> Unit = {
    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        // Here it is the callback's throwable, and a missing layout skips both calls.
        view!!.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout_reports)?.cancelOnError(it)
        view!!.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout_reports)?.loading(false)
    }
}
