/*
 * Closed set of sync kinds, full or partial, each with a lowercase code.
 */
package com.weltalix.prinomex.sealedClasses

sealed class SyncType(val type : String) {
    object Full : SyncType("full")
    object Partial : SyncType("partial")
}
