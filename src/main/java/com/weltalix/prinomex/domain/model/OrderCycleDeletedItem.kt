/*
 * Room entity logging one removed product per row; Room assigns sequenceId when it is left at 0.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class OrderCycleDeletedItem(
    @PrimaryKey(autoGenerate = true) val sequenceId: Int = 0,
    val orderId: String,
    val vendorId: String,
    val productId: String
)
