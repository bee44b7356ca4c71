/*
 * BaseEvent bundling a Product, a ProductChangeType and an OrderItem; all three are required,
 * non-null and read-only.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.sealedClasses.ProductChangeType

class OrderItemChangedEvent(
    val product: Product,
    val productChangeType: ProductChangeType,
    val orderItem: OrderItem
) : BaseEvent()
