/*
 * Immutable event carrying a product's new amount, its offer id and a partial flag.
 */
package com.weltalix.prinomex.events

import com.weltalix.prinomex.model.Product

class AmountNotMultipleEvent(
    val newAmount: Int,
    val product: Product,
    val currentOfferId: String,
    val thisNewAmountIsPartial: Boolean
) : BaseEvent()
