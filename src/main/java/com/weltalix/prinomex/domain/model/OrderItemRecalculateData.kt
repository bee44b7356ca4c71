/*
 * Immutable holder bundling an order item with its product, two offer ids, an optional escalated
 * id and two flags.
 */
package com.weltalix.prinomex.domain.model

data class OrderItemRecalculateData(
    val orderItem: OrderItem,
    val product: Product,
    val escalatedId: String?,
    val frozenPrice: Boolean,
    val oldOfferId: String,
    val offerIdToModify: String,
    val hasOrderItemForDeleteWithOfferNotValid: Boolean
)
