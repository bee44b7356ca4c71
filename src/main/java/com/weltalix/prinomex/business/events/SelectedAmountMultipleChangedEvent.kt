/*
 * BaseEvent carrying a Product, an amount, a partial-amount flag and an external offer id.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product

class SelectedAmountMultipleChangedEvent(
    val product: Product,
    val amountWithMultiple: Int,
    val thisNewAmountIsPartial: Boolean,
    val externalOfferId: String,
) : BaseEvent()
