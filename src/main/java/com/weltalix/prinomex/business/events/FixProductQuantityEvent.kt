/*
 * Event pairing a product id with an Int amount named wentAmount.
 */
package com.weltalix.prinomex.business.events

class FixProductQuantityEvent(val productId: String, val wentAmount: Int) : BaseEvent()
