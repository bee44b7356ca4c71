/*
 * Uppercase labels that tell sale orders apart from subsidized ones.
 */
package com.weltalix.prinomex.sealedClasses

sealed class OrderTypeDescription(val description: String) {
    object Sale : OrderTypeDescription("VENDA")
    object Subsidized : OrderTypeDescription("BONIFICACAO")
}
