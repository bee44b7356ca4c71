/*
 * Room entity storing one search per row, with its term, its filters string, and begin and end
 * timestamps.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class OrderCycleSearchStats(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val orderId: String,
    val vendorId: String,
    val term: String,
    val filters: String,
    val searchBeginTimestamp: Long,
    val searchEndTimestamp: Long
)
