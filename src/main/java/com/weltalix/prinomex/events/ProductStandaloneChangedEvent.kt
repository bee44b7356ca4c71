/*
 * Event carrying one Product, exposed read-only and set when the event is built.
 */
package com.weltalix.prinomex.events

import com.weltalix.prinomex.model.Product

class ProductStandaloneChangedEvent(val product: Product) : BaseEvent()
