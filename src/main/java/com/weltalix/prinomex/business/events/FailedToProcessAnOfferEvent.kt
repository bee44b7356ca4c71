/*
 * Event carrying the offer that failed to be processed.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Offer

class FailedToProcessAnOfferEvent(val offer: Offer) : BaseEvent()
