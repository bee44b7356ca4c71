/*
 * BaseEvent carrying one non-null String, the payment form id, which is read-only after
 * construction.
 */
package com.weltalix.prinomex.business.events

class PaymentFormChangeEvent(val paymentFormId: String) : BaseEvent()
