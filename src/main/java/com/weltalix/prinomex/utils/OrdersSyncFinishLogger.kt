/*
 * Completion handler for order sync: prints IsCancelling when given a throwable, otherwise prints
 * Finish.
 */
package com.weltalix.prinomex.utils

object OrdersSyncFinishLogger : (Throwable?) -> Unit {
    override fun invoke(ex: Throwable?) {
        ex?.let {
            println("SyncUtils: Orders - IsCancelling")
            return
        }
        println("SyncUtils: Orders - Finish")
    }
}
