/*
 * Prints diagnostics only in debug builds, but exceptions are sent to SafeCrashlytics in every
 * build before the debug check.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.BuildConfig
import com.weltalix.prinomex.framework.SafeCrashlytics

object LoggerUtil {
    fun printlnInDebug(string: String) {
        if (BuildConfig.DEBUG) println(string)
    }

    fun printStackTraceInDebug(throwable: Throwable) {
        SafeCrashlytics.logException(throwable)
        if (BuildConfig.DEBUG) throwable.printStackTrace()
    }
}
