/*
 * Completion handler that prints the AppParams sync result, or null, to stdout.
 */
package com.weltalix.prinomex.utils

internal val AppParamsCompletion = { e: Throwable? -> println("PartialSyncUtils: - AppParams - $e") }
