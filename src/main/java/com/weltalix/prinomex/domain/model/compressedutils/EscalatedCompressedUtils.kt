/*
 * Immutable value that pairs a product id with an escalated id.
 */
package com.weltalix.prinomex.domain.model.compressedutils

data class EscalatedCompressedUtils(
    val productId: String,
    val escalatedId: String
)
