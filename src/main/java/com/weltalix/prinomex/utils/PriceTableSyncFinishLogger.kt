/*
 * Completion handler for price table sync: prints IsCancelling when given a throwable, and Finish
 * when the throwable is null.
 */
package com.weltalix.prinomex.utils

object PriceTableSyncFinishLogger : (Throwable?) -> Unit {
    override fun invoke(ex: Throwable?) {
        ex?.let {
            println("SyncUtils: PriceTableProduct - IsCancelling")
            return
        }
        println("SyncUtils: PriceTableProduct - Finish")
    }
}
