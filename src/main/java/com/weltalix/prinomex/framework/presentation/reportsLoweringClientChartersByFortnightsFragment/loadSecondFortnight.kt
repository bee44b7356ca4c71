/*
 * Fetches second-fortnight lowered charters from the presenter, appends them to the adapter and
 * shows their summed value, doing UI work on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment

import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.loading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportsLoweringClientChartersByFortnightFragment.loadSecondFortnight() {
    withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        view!!.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout_reports)?.loading()
    }

    val charterList = presenter.getLoweredClientChartersAtSecondFortnight()

    // An empty list gives 0.0, and values 10 and 2.5 give 12.5.
    val total = charterList.sumByDouble { it.loweredChartersValue.toDouble() }

    withContext(Dispatchers.Main) {
        adapter.addAll(charterList)
        // Throws if the fragment has no view, and a null context sets the text to null.
        view!!.findViewById<TextView?>(R.id.accumulators)?.text = context?.getString(
            R.string.clients_with_lowering_charters_view_holder_accumulator,
            total
        )
    }
}
