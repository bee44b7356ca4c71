/*
 * Holds one date's order amount, billing amount and order total.
 */
package com.weltalix.prinomex.domain.model

data class FortnightDay(
        val date: String,
        val orderAmount: Int,
        val billingAmount: Int,
        val orderTotal: Double
)
