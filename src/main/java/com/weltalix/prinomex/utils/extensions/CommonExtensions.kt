/*
 * Shared small helpers. They convert values, post work to the Android main thread, run blocks that
 * log and report exceptions instead of throwing them, and launch coroutines on chosen dispatchers.
 * The UI helpers are built in layers: safeRunOnUiThread posts through runOnUiThread and wraps the
 * block in safeRun.
 */
package com.weltalix.prinomex.utils.extensions

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.LoggerUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

fun <T> T.toWeakReference(): WeakReference<T> {
    return WeakReference(this)
}

/**
 * Any Number is truncated by toInt, and null becomes 0.
 */
fun Number?.toIntNotNull(): Int = this?.toInt() ?: 0

/**
 * Always posts to the main looper's queue, even when called on the main thread, so the block runs
 * later, not inline.
 */
fun runOnUiThread (r: () -> Unit){
    Handler(Looper.getMainLooper()).post {
        r()
    }
}

/**
 * Catches only Exception. Errors still propagate, and the logged exception is also sent to
 * SafeCrashlytics.
 */
fun safeRun(r: () -> Unit){
    try {
        r()
    }catch (e: Exception){
        LoggerUtil.printlnInDebug("Error on safeRun() exception = $e")
        e.printStackTrace()
        SafeCrashlytics.logException(e)
    }
}

suspend fun safeRunAsync(r: suspend () -> Unit){
    try {
        r()
    }catch (e: Exception){
        e.printStackTrace()
        SafeCrashlytics.logException(e)
    }
}

fun safeRunOnUiThread(r: () -> Unit){
    runOnUiThread { safeRun(r) }
}

/**
 * Starts at once on a new IO scope and does not block the caller. Because that scope is not tied
 * to the caller, it is not cancelled along with the caller.
 */
fun <T> runBlockingAsync(block: () -> T): Deferred<T> {
    return CoroutineScope(Dispatchers.IO).async { block() }
}

fun LifecycleCoroutineScope.safeLaunchOnUiThread(r: () -> Unit){
    safeRunLaunch(Dispatchers.Main, r)
}

/**
 * Uncaught exceptions from r go to dumpsterExceptionHandler instead of crashing, and the job is
 * cancelled along with this lifecycle scope.
 */
fun LifecycleCoroutineScope.safeRunLaunch(coroutineDispatcher: CoroutineDispatcher, r: () -> Unit){
    this.launch(coroutineDispatcher + CoroutineExceptionHandlers.dumpsterExceptionHandler) { r() }
}
