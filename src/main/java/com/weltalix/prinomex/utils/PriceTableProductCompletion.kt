/*
 * Completion handler that prints "Finish" on null and "IsCancelling" otherwise, for
 * PriceTableProduct.
 */
package com.weltalix.prinomex.utils

internal val PriceTableProductCompletion =
    { e: Throwable? -> println("PartialSyncUtils: PriceTableProduct - " + if (e != null) "IsCancelling" else "Finish") }
