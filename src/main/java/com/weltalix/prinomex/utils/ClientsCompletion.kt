/*
 * Completion handler that prints the Clients sync result, or null, to stdout.
 */
package com.weltalix.prinomex.utils

internal val ClientsCompletion = { e: Throwable? -> println("PartialSyncUtils: - Clients - $e") }
