/*
 * Mutable record pairing a group code and description with subsidiary and supplier.
 */
package com.weltalix.prinomex.domain.model

data class SpecialIndustryGroup(
    var code: String,
    var description: String,
    var subsidiaryId: String,
    var supplier: String
)
