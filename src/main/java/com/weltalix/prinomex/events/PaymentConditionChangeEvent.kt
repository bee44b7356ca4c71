/*
 * Event carrying a single payment condition id string, read-only after construction.
 */
package com.weltalix.prinomex.events

class PaymentConditionChangeEvent(val paymentConditionId: String) : BaseEvent()
