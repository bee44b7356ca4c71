/*
 * Event carrying the Offer it was built with as a read-only property.
 */
package com.weltalix.prinomex.events

import com.weltalix.prinomex.model.Offer

class FailedToProcessAnOfferEvent(val offer: Offer) : BaseEvent()
