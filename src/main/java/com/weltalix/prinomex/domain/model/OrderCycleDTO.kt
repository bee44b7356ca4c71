/*
 * Room entity holding one summary row per orderId, which is its primary key. Each row combines the
 * counts and average times for searches, deleted items, subgroup loads, cart loads and order
 * sending.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity

@Entity(primaryKeys = ["orderId"])
data class OrderCycleDTO(
    val orderId: String,
    val vendorId: String,
    val orderBeginTimestamp: Long,
    val orderEndTimestamp: Long,
    val searchCount: Int,
    val searchAverageResponseTime: Double,
    val deletedItems: Int,
    val visitedSubGroups: Int,
    val subGroupLoadAverageTime: Double,
    val cartLoadAverageTime: Double,
    val orderSendSpendingTime: Double,
    val uploadedTime: Long
)
