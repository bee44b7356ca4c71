/*
 * Data-class event holding a product, its new and fixed amounts, an offer id, an inclusion type
 * code and two flags.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product

data class AmountInMyListNotMultipleEvent(
    val newAmount: Int,
    val fixedAmount: Int,
    val product: Product,
    val currentOfferId: String,
    val inclusionTypeCode: Int,
    val thisNewAmountIsPartial: Boolean,
    val isEditingSave: Boolean
) :
    BaseEvent()
