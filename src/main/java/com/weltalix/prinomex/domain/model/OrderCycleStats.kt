/*
 * Room entity keeping one row of order begin and end timestamps per orderId.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity

@Entity(primaryKeys = ["orderId"])
class OrderCycleStats(
    val orderId: String,
    val vendorId: String,
    val orderBeginTimestamp: Long,
    val orderEndTimestamp: Long
)
