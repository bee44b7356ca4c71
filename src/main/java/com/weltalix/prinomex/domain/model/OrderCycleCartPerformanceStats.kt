/*
 * Room entity storing one cart processing span per row, as begin and end timestamps for an order
 * and vendor.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class OrderCycleCartPerformanceStats(
    @PrimaryKey(autoGenerate = true) val sequenceId: Int = 0,
    val orderId: String,
    val vendorId: String,
    val processingBeginTimestamp: Long,
    val processingEndTimestamp: Long,
)
