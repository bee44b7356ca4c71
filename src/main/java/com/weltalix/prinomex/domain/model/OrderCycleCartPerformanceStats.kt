package com.weltalix.prinomex.domain.model

/**
 * Processing span of one cart step within an order cycle; sequenceId defaults to 0 when the caller
 * gives none.
 */
class OrderCycleCartPerformanceStats(
    val sequenceId: Int = 0,
    val orderId: String,
    val vendorId: String,
    val processingBeginTimestamp: Long,
    val processingEndTimestamp: Long,
)
