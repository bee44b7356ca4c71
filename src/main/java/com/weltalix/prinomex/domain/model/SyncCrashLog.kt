/*
 * Room entity logging one sync crash per row with its reason; uploadTime defaults to 0 when it is
 * not given.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SyncCrashLog(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val vendorId: String,
    val crashTimestamp: Long,
    val crashReason: String,
    val uploadTime: Long = 0
)
