/*
 * Subclass of BaseEvent that carries a product id and an activator special id.
 */
package com.weltalix.prinomex.business.events

class ShowDialogMessageActivatorSpecialEvent(
        val productId: String,
        val specialIdActivator: String
        ) : BaseEvent()
