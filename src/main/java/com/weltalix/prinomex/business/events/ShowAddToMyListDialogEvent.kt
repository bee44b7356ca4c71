/*
 * Data-class BaseEvent wrapping one ProductData; two events are equal when their ProductData are.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.ProductData

data class ShowAddToMyListDialogEvent(val productData: ProductData) : BaseEvent()
