/*
 * Completion handler that prints "Finish" on null and "IsCancelling" otherwise, for Product.
 */
package com.weltalix.prinomex.utils

internal val ProductCompletion =
    { e: Throwable? -> println("PartialSyncUtils: Product - " + if (e != null) "IsCancelling" else "Finish") }
