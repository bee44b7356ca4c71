/*
 * Data-class BaseEvent whose field named product holds ProductData, not a Product.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.ProductData

data class ShowResellActionEvent(val product: ProductData): BaseEvent()
