/*
 * Groups one escalated id with its product ids, filtered ranges, current order items, saved
 * amount, discount and optional order entry.
 */
package com.weltalix.prinomex.domain.model

data class ProcessEscalatedDataInCart(
    val escalatedId: String,
    val productIds: List<String>,
    val filteredEscalatedRange: List<EscalatedRangeProduct>,
    val currentOrderItems: List<OrderItem>,
    val totalSavedAmountInCurrentEscalated: Int,
    val discountComingFromEscalated: Double,
    val escalatedInOrder: EscalatedInOrder?
)
