/*
 * Event carrying one OrderItem as the subsidized order item.
 */
package com.weltalix.prinomex.events

import com.weltalix.prinomex.model.OrderItem

class SubsidizedItemChangedEvent(val subsidizedOrderItem: OrderItem) : BaseEvent()
