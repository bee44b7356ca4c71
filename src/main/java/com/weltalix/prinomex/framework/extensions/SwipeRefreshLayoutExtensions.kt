/*
 * Sets or clears the SwipeRefreshLayout refresh indicator, including a variant meant for error
 * callbacks.
 */
package com.weltalix.prinomex.framework.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.utils.extensions.safeRun

private fun SwipeRefreshLayout.safeLoading(isLoading: Boolean = true) {
    safeRun {
        loading(isLoading)
    }
}

fun SwipeRefreshLayout.loading(isLoading: Boolean = true) {
    isRefreshing = isLoading
}

fun SwipeRefreshLayout.cancelOnError(throwable: Throwable?) {
    // A null throwable leaves the indicator as it is, and a failure while hiding it is printed,
    // not rethrown.
    if (throwable != null) {
        try {
            loading(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
