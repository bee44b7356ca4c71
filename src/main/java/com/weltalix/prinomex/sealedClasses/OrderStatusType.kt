/*
 * Numeric order status codes; the values are 1, 2 and 9, so they are not consecutive.
 */
package com.weltalix.prinomex.sealedClasses

sealed class OrderStatusType(val type: Int) {
    object Opened : OrderStatusType(1)
    object Closed : OrderStatusType(2)
    object Canceled : OrderStatusType(9)
}
