/*
 * Wraps any value in a WeakReference and posts blocks to the main thread's queue.
 */
package com.weltalix.prinomex.extensions

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

fun <T> T.toWeakReference() = WeakReference(this)

fun runOnUiThread(r: () -> Unit) {
    // Posts even from the main thread, so the block runs later, not inline.
    Handler(Looper.getMainLooper()).post(r)
}
