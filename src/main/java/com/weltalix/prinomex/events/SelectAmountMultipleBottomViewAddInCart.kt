/*
 * Event bundling adapter position, product, new amount, current offer id and a flag marking the
 * amount partial.
 */
package com.weltalix.prinomex.events

import com.weltalix.prinomex.model.Product

class SelectAmountMultipleBottomViewAddInCart(
    val adapterPosition: Int,
    val product: Product,
    val newAmount: Int,
    val currentOfferId: String,
    val thisNewAmountIsPartial: Boolean
) : BaseEvent()
