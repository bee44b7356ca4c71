/*
 * Event wrapping a single OrderItem, exposed read-only as subsidizedOrderItem.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.OrderItem

class SubsidizedItemChangedEvent(val subsidizedOrderItem: OrderItem) : BaseEvent()
