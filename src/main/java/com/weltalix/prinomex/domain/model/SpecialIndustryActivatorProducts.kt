/*
 * Holds a billed product line as strings, like SpecialActivatorProducts but without groupId and
 * subGroupDescription, and with an added categoryCode.
 */
package com.weltalix.prinomex.domain.model

/**
 * As a data class, equals, hashCode, toString and copy use all twelve constructor fields.
 */
data class SpecialIndustryActivatorProducts(
    val orderId: String,
    val product: String,
    val description: String,
    val billedAmount: String,
    val sellingPriceTotal: String,
    val clientId: String,
    val billingDate: String,
    val subGroupId: String,
    val groupDescription: String,
    val specialCode: String,
    val specialDescription: String,
    val categoryCode: String
) : ISpecialActivatorProducts
