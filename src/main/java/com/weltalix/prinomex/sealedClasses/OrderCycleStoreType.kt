/*
 * Closed set of order-cycle store kinds, each carrying its string code.
 */
package com.weltalix.prinomex.sealedClasses

sealed class OrderCycleStoreType (val type : String) {
    object Store : OrderCycleStoreType("STORE")
    object Send : OrderCycleStoreType("SEND")
}
