/*
 * Room entity timing one subgroup load per row, identified by groupId and subGroupId. In this
 * constructor vendorId comes before orderId, so positional arguments must follow that order.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class OrderCycleSubgroupStats(
    @PrimaryKey(autoGenerate = true) val sequenceId: Int = 0,
    val vendorId: String,
    val orderId: String,
    val groupId: String,
    val subGroupId: String,
    val processingBeginTimestamp: Long,
    val processingEndTimestamp: Long
)
