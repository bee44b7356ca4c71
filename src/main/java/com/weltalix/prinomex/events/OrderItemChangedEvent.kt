/*
 * Event bundling a Product, an OrderInProgress.ProductChangeType and an OrderItem, all non-null
 * and exposed as read-only properties.
 */
package com.weltalix.prinomex.events

import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product

class OrderItemChangedEvent(
    val product: Product,
    val productChangeType: OrderInProgress.ProductChangeType,
    val orderItem: OrderItem
) : BaseEvent()
