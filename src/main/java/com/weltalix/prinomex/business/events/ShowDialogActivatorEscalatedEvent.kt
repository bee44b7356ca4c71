/*
 * Event naming a product id and an optional special id that defaults to null.
 */
package com.weltalix.prinomex.business.events

class ShowDialogActivatorEscalatedEvent(
    val productId: String,
    val specialId: String? = null
) : BaseEvent()
