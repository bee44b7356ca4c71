/*
 * Thread-independent helpers for the refresh spinner: the setter always hands the state change to
 * the main thread, and the error variant stops the spinner only when a throwable is given.
 */
package com.weltalix.prinomex.extensions

import android.os.Handler
import android.os.Looper

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.loading(isLoading: Boolean = true) {
    // Posting to the main looper lets callers on any thread use this, but the spinner changes on a
    // later main-loop pass, not before this returns.
    Handler(Looper.getMainLooper()).post {
        isRefreshing = isLoading
    }
}

fun SwipeRefreshLayout.cancelOnError(throwable: Throwable?) {
    // A null throwable leaves the spinner as it is.
    throwable?.let {
        try {
            loading(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
