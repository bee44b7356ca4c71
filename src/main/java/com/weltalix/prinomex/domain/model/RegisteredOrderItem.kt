package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With regId left at its default of 0, Room assigns the next id on insert, and many rows can share
 * one orderId.
 */
@Entity
data class RegisteredOrderItem(
    @PrimaryKey(autoGenerate = true) val regId: Int = 0,
    val orderId: String,
    val product: String,
    val description: String,
    val billedAmount: Int,
    val sellingPrice: Double,
    val sellingPriceTotal: Double,
    val tablePrice: Double,
    val discountPercentage: Double,
    val discountValue: Double,
    val totalDiscount: Double,
    val barCode: String,
    val inOffer: Int,
    val timestamp: String,
    val subsidized: Int,
    val offerId: String,
    val valueCommission: String,
)
