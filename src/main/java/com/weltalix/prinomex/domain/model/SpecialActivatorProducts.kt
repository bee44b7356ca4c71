/*
 * Holds one billed product line as plain strings: order, product, amounts, client, billing date,
 * subgroup and group with descriptions, and a special code with its description.
 */
package com.weltalix.prinomex.domain.model

/**
 * A plain class rather than a data class, so equals and hashCode compare object identity, not
 * field values.
 */
class SpecialActivatorProducts(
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
) : ISpecialActivatorProducts
