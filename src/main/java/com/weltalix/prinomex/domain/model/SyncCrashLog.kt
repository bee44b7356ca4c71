package com.weltalix.prinomex.domain.model

/**
 * A sync failure for a vendor; uploadTime defaults to 0, and id also defaults to 0.
 */
data class SyncCrashLog(
    val id: Int = 0,
    val vendorId: String,
    val crashTimestamp: Long,
    val crashReason: String,
    val uploadTime: Long = 0
)
