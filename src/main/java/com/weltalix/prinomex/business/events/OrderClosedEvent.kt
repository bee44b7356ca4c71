package com.weltalix.prinomex.business.events

/**
 * message is the text to show once the order is closed.
 */
class OrderClosedEvent(val message: String) : BaseEvent()
