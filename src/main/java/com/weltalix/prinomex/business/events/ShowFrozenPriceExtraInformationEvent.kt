/*
 * BaseEvent wrapping one non-null ProductPresentation, exposed as a read-only property.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

class ShowFrozenPriceExtraInformationEvent(val productPresentation: ProductPresentation) : BaseEvent()
