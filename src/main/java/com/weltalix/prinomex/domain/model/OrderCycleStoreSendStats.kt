/*
 * Room entity recording one timed span per row for an order, labelled by a free-form eventType
 * string.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class OrderCycleStoreSendStats(
    @PrimaryKey(autoGenerate = true) val sequenceId: Int = 0,
    val orderId: String,
    val vendorId: String,
    val eventType: String,
    val processBeginTimestamp: Long,
    val processEndTimestamp: Long
)
