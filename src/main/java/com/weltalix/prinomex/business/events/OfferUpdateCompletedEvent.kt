/*
 * Stateless BaseEvent subclass; creating one needs no arguments at all.
 */
package com.weltalix.prinomex.business.events

class OfferUpdateCompletedEvent : BaseEvent()
