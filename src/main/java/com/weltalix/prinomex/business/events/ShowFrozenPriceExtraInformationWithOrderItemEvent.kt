/*
 * BaseEvent wrapping one non-null OrderItemPresentation, the order-item variant of
 * ShowFrozenPriceExtraInformationEvent.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

class ShowFrozenPriceExtraInformationWithOrderItemEvent(val orderItemPresentation: OrderItemPresentation) :
    BaseEvent()
