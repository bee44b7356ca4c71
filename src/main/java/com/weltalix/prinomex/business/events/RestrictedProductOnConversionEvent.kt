/*
 * Data-class BaseEvent holding the ProductData of a product restricted during conversion.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.ProductData

data class RestrictedProductOnConversionEvent(val productData: ProductData) : BaseEvent()
