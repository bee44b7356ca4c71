/*
 * BaseEvent carrying one non-null String, the payment condition id, which is fixed at
 * construction.
 */
package com.weltalix.prinomex.business.events

class PaymentConditionChangeEvent(val paymentConditionId: String) : BaseEvent()
