/*
 * Data-class BaseEvent pairing a Product with its requested and added Int quantities.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product

data class QuantityNotAvailableDuringConversionEvent(
    val product: Product,
    val requestedQuantity: Int,
    val addedQuantity: Int
): BaseEvent()
