/*
 * Origin label for orders; the sales-force app is the only value.
 */
package com.weltalix.prinomex.sealedClasses

sealed class OrderOriginType(val type: String) {
    object SalesForceApp : OrderOriginType("Forca de Venda")
}
