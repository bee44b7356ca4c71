/*
 * BaseEvent wrapping one non-null Product, exposed as an immutable val.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product

class ProductStandaloneChangedEvent(val product: Product) : BaseEvent()
