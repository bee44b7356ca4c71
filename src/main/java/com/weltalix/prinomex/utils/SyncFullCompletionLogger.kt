/*
 * Completion callback for a full sync: a non-null throwable prints the cancelling message, and
 * null prints the finish message.
 */
package com.weltalix.prinomex.utils

internal object SyncFullCompletionLogger : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        if (it != null) {
            println("SyncUtils: Full - IsCancelling")
        } else {
            println("SyncUtils: Full - Finish")
        }
    }
}
