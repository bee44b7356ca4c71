/*
 * Event carrying a single payment form id string, read-only after construction.
 */
package com.weltalix.prinomex.events

class PaymentFormChangeEvent(val paymentFormId: String) : BaseEvent()
