package com.weltalix.prinomex.events

/**
 * stringRes is an Int resource id for the message to show.
 */
class OrderClosedEvent(val stringRes: Int) : BaseEvent()
