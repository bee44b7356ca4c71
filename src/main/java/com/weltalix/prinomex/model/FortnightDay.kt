/*
 * Holds a date string with its order and billing amounts and the order total.
 */
package com.weltalix.prinomex.model

data class FortnightDay(
    val date: String,
    val orderAmount: Int,
    val billingAmount: Int,
    val orderTotal: Double
)
