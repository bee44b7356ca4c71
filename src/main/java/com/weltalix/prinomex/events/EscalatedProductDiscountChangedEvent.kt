/*
 * Event with a product id; escalatedId is optional and defaults to an empty string.
 */
package com.weltalix.prinomex.events

class EscalatedProductDiscountChangedEvent(val productId: String, val escalatedId: String = "") : BaseEvent()
