/*
 * Event carrying a product and its inclusion type code for an offer redirect.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product

class ClickedToRedirectOfferEvent(val product: Product, val inclusionTypeCode: Int) : BaseEvent()
