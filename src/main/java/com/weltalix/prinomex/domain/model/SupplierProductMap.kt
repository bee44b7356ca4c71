/*
 * Holds one code-to-product pairing; as a data class, equality compares both strings.
 */
package com.weltalix.prinomex.domain.model

data class SupplierProductMap(
    val code: String,
    val product: String
)
