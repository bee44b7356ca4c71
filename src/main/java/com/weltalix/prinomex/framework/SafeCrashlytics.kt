/*
 * Wraps Crashlytics calls so that any Exception they throw is printed rather than passed back to
 * the caller.
 */
package com.weltalix.prinomex.framework

import com.google.firebase.crashlytics.FirebaseCrashlytics

object SafeCrashlytics {
    fun logException(throwable: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null throwable is ignored without logging.
     */
    fun logExceptionWhenNotNull(throwable: Throwable?) {
        if (throwable != null) {
            logException(throwable)
        }
    }

    fun log(msg: String) {
        try {
            FirebaseCrashlytics.getInstance().log(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
