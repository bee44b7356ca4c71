/*
 * A product row ready for display, with its status label, status colour and two visibility values.
 */
package com.weltalix.prinomex.domain.model

data class ProductEntryAndExitPresentation(
    val product: Product,
    val status: String,
    val formattedStatusLabel: String,
    val colorStatus: Int,
    val buttonBuyVisibility: Int,
    val addedInCartVisibility: Int
)
