/*
 * Exposes a coroutine dispatcher that posts work to the Android main thread's looper.
 */
package com.weltalix.prinomex.utils

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object DispatcherCompensation {
    val mainDispatcher: HandlerDispatcher = Handler(Looper.getMainLooper()).asCoroutineDispatcher()
}
