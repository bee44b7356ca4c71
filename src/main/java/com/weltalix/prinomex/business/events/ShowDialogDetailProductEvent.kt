/*
 * BaseEvent carrying a ProductPresentation, a callback that receives a List of Product, and a
 * Boolean hasEscalatedDialog flag.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

class ShowDialogDetailProductEvent(
    val productPresentation: ProductPresentation,
    val showSuggestedProducts: (List<Product>) -> Unit,
    val hasEscalatedDialog: Boolean
) : BaseEvent()
