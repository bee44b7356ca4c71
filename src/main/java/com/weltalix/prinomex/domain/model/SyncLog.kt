/*
 * Room entity for one sync run: its vendor, sync and processing start and stop times, sync type
 * and upload time.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["id"])
@Entity
data class SyncLog(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val vendorId: String,
    val syncStart: Long,
    val syncStop: Long,
    val processingStart: Long,
    val processingStop: Long,
    val syncType: String,
    val uploadTime: Long = 0L
)
