/*
 * Event holding the Product given at construction as a read-only property.
 */
package com.weltalix.prinomex.events

import com.weltalix.prinomex.model.Product

class ClickedToRedirectOfferEvent(val product: Product) : BaseEvent()
