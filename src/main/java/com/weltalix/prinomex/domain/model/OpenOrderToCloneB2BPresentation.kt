/*
 * Carries an open order's id, emission date, item count and total for display.
 */
package com.weltalix.prinomex.domain.model

data class OpenOrderToCloneB2BPresentation(
    val orderId: String,
    val dateOfEmission: String,
    val itemsCount: Int,
    val total: Double
)
