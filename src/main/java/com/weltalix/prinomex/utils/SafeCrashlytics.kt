/*
 * Forwards throwables to Crashlytics, printing any exception the report call raises instead of
 * letting it propagate.
 */
package com.weltalix.prinomex.utils

import com.crashlytics.android.Crashlytics

object SafeCrashlytics {

    fun logException(throwable: Throwable) {
        try {
            Crashlytics.logException(throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
