/*
 * Completion handler that prints "Finish" on null and "IsCancelling" otherwise, for ProductStock.
 */
package com.weltalix.prinomex.utils

internal val ProductStockCompletion: (Throwable?) -> Unit =
    { e: Throwable? -> println("PartialSyncUtils: ProductStock - " + if (e != null) "IsCancelling" else "Finish") }
