/*
 * Event with a new amount for a product, its offer id, inclusion type and partial flag.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product

class AmountNotMultipleEvent(
    val newAmount: Int,
    val product: Product,
    val currentOfferId: String,
    val inclusionTypeCode: Int,
    val thisNewAmountIsPartial: Boolean
) : BaseEvent()
