/*
 * Event carrying a non-null order item id and a subsidized flag.
 */
package com.weltalix.prinomex.events

class ErrorOnChangeOrderItemEvent(val orderItemId: String, val subsidized: Boolean) : BaseEvent()
