/*
 * Holds one billed order product line as immutable strings, including client, billing date, group,
 * subgroup and special code with their descriptions; amounts stay unparsed text.
 */
package com.weltalix.prinomex.domain.model

class SpecialActivatorProduct(
    val orderId: String,
    val product: String,
    val description: String,
    val billedAmount: String,
    val sellingPriceTotal: String,
    val clientId: String,
    val billingDate: String,
    val subGroupId: String,
    val subGroupDescription: String,
    val groupId: String,
    val groupDescription: String,
    val specialCode: String,
    val specialDescription: String
) : ISpecialActivatorProduct
