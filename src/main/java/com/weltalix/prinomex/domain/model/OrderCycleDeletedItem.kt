package com.weltalix.prinomex.domain.model

/**
 * One product removed from the cart during an order; a product deleted twice gives two rows.
 */
class OrderCycleDeletedItem(
    val sequenceId: Int = 0,
    val orderId: String,
    val vendorId: String,
    val productId: String
)
