/*
 * BaseEvent with five read-only values: an adapter position, a ProductPresentation, a new amount,
 * the current offer id and a flag saying whether the amount is partial.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

class SelectAmountMultipleBottomViewAddInCart(
    val adapterPosition: Int,
    val productPresentation: ProductPresentation,
    val newAmount: Int,
    val currentOfferId: String,
    val thisNewAmountIsPartial: Boolean
) : BaseEvent()
