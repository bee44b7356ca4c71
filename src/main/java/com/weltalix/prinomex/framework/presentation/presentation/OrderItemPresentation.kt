/*
 * Pairs an OrderItemData with its display strings; only formattedBilledAmount is var, so it alone
 * can be replaced after construction.
 */
package com.weltalix.prinomex.framework.presentation.presentation

import com.weltalix.prinomex.domain.model.OrderItemData

data class OrderItemPresentation(
    val orderItemData: OrderItemData,
    val formattedOrderItemCod: String,
    var formattedBilledAmount: String,
    val formattedShippingValue: String,
    val formattedSectionTotalValue: String,
    val formattedOrderItemTotalValue: String,
)
