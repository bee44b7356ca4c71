package com.weltalix.prinomex.domain.model

/**
 * Timing of one send step, labelled by eventType as a free string; sequenceId defaults to 0.
 */
class OrderCycleStoreSendStats(
    val sequenceId: Int = 0,
    val orderId: String,
    val vendorId: String,
    val eventType: String,
    val processBeginTimestamp: Long,
    val processEndTimestamp: Long
)
