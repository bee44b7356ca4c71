/*
 * Gives coroutines a tagged handler for uncaught exceptions. The handler prints the message,
 * writes the stack trace and reports the exception to crash logging.
 */
package com.weltalix.prinomex.framework.extensions

import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs and reports the exception under the given tag, like CoroutineExceptionHandlers.dumpsterExceptionHandler.
 */
fun coroutineExceptionHandler(tag: String) = CoroutineExceptionHandler { _, exception ->
    LoggerUtil.printlnInDebug("$tag: ${exception.message}")
    // Writes the full trace to standard error on every build, not only debug builds.
    exception.printStackTrace()
    SafeCrashlytics.logException(exception)
}
