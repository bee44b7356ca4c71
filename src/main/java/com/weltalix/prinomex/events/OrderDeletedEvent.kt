/*
 * Marker event with no fields, so it does not identify the order.
 */
package com.weltalix.prinomex.events

class OrderDeletedEvent : BaseEvent()
