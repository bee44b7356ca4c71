package com.weltalix.prinomex.domain.model

/**
 * Start and end times of one order for a vendor, with no defaults.
 */
class OrderCycleStats(
    val orderId: String,
    val vendorId: String,
    val orderBeginTimestamp: Long,
    val orderEndTimestamp: Long
)
