/*
 * Event with a nullable product, its id string, a callback taking a nullable product list, and a
 * flag.
 */
package com.weltalix.prinomex.events

import com.weltalix.prinomex.model.Product

class ShowDialogDetailProductEvent(
    val product: Product?,
    val productId: String,
    val showSuggestedProducts: (List<Product>?) -> Unit,
    val hasEscalatedDialog : Boolean
) : BaseEvent()
