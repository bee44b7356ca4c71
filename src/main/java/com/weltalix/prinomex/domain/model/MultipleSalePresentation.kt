/*
 * Immutable multiple-sale display texts; the two text fields default to empty and the two multiple
 * fields default to "0".
 */
package com.weltalix.prinomex.domain.model

data class MultipleSalePresentation(
    val titleMultipleSale: String = "",
    val previousAmountText: String = "",
    val multipleMinus: String = "0",
    val multiplePlus: String = "0"
)
