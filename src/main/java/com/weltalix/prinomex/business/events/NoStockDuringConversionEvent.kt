/*
 * Data-class BaseEvent holding one ProductData, so events compare by that value.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.ProductData

data class NoStockDuringConversionEvent(val productData: ProductData): BaseEvent()
