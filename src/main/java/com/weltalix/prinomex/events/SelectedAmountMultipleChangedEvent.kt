/*
 * Event carrying a product, its amountWithMultiple and whether that amount is partial.
 */
package com.weltalix.prinomex.events

import com.weltalix.prinomex.model.Product

class SelectedAmountMultipleChangedEvent(
    val product: Product,
    val amountWithMultiple: Int,
    val thisNewAmountIsPartial: Boolean
) : BaseEvent()
