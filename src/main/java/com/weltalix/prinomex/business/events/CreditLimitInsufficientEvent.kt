/*
 * Event with an optional amount, which is 0.0 when the caller omits it.
 */
package com.weltalix.prinomex.business.events

class CreditLimitInsufficientEvent(val newTotalOrderItemWithoutOldTotalOrderItem : Double = 0.0) : BaseEvent() {}
