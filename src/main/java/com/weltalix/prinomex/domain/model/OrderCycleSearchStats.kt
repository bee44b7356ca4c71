package com.weltalix.prinomex.domain.model

/**
 * Timing of one search, with the term and filters kept as strings; id defaults to 0.
 */
class OrderCycleSearchStats(
    val id: Int = 0,
    val orderId: String,
    val vendorId: String,
    val term: String,
    val filters: String,
    val searchBeginTimestamp: Long,
    val searchEndTimestamp: Long
)
