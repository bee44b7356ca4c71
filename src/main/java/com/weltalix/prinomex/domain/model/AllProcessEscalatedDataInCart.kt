/*
 * Bundles cart order items with escalated products, escalated ids and escalated range products in
 * one immutable value.
 */
package com.weltalix.prinomex.domain.model

data class AllProcessEscalatedDataInCart(
    val filteredOrderItemInCart: List<OrderItem>,
    val escalatedProductFilteredByItemsInCartList:List<EscalatedProduct>,
    val escalatedIds: List<String>,
    val escalatedRangeProductList: List<EscalatedRangeProduct>
)
