/*
 * Event carrying one Double, newTotalOrderItemWithoutOldTotalOrderItem, set once at construction.
 */
package com.weltalix.prinomex.events

class CreditLimitInsufficientEvent(val newTotalOrderItemWithoutOldTotalOrderItem: Double) : BaseEvent()
