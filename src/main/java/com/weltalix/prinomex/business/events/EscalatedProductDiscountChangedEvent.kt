/*
 * Event carrying a product id and an optional escalated id.
 */
package com.weltalix.prinomex.business.events

class EscalatedProductDiscountChangedEvent(val productId: String, val escalatedId: String = "") : BaseEvent()
