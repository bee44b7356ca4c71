/*
 * Immutable record of one billed product line that implements ISpecialActivatorProduct; every
 * field, including amounts and the billing date, is a String.
 */
package com.weltalix.prinomex.domain.model

data class SpecialIndustryActivatorProduct(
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
) : ISpecialActivatorProduct
