/*
 * Handles a failed first-fortnight load: passes the exception to the refresh layout's
 * cancelOnError, then calls loading(false) on the fragment.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.cancelOnError

fun ReportsLoweringClientChartersByFortnightFragment.firstFortnightError(e: Exception) {
    view!!.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout_reports)?.cancelOnError(e)
    loading(false)
}
