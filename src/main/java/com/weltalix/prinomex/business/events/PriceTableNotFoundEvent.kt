/*
 * BaseEvent wrapping one non-null Product, which receivers read as a read-only property.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product

class PriceTableNotFoundEvent(val product: Product) : BaseEvent()
