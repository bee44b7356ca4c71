/*
 * Bundles sync logs and sync crash logs into one payload.
 */
package com.weltalix.prinomex.domain.model

class SyncLogCrashPayload(
    val syncLog: List<SyncLog>,
    val syncCrashLog: List<SyncCrashLog>
)
