/*
 * Event with a label that defaults to "Carrinho" and a ProductPresentation that defaults to null.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

class OrderSuggestionEvent(
    val label: String = "Carrinho",
    val productPresentation: ProductPresentation? = null
) : BaseEvent()
