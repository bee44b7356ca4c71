/*
 * Data-class BaseEvent pairing a Product with its amountWithMultiple Int value.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product

data class SelectedAmountMultipleChangedInMyListEvent(
    val product: Product,
    val amountWithMultiple: Int
) : BaseEvent()
