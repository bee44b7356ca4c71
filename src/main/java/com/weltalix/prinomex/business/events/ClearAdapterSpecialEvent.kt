/*
 * Declares an event type with no state of its own, distinguishable from other BaseEvent subclasses
 * only by its class.
 */
package com.weltalix.prinomex.business.events

class ClearAdapterSpecialEvent : BaseEvent()
