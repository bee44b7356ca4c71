/*
 * Pairs an order item with its section name and an optional product.
 */
package com.weltalix.prinomex.domain.model

data class OrderItemData(
    val orderItem: OrderItem,
    val sectionName: String = "",
    val product: Product?
)
