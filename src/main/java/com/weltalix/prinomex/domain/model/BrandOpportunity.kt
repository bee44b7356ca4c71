/*
 * Pairs a brand catalog provider with whether that brand is included.
 */
package com.weltalix.prinomex.domain.model

data class BrandOpportunity(
    val brandCatalogProvider: String,
    val isBrandIncluded: Boolean
)
