/*
 * Marker event with no fields; it names no product or quantity.
 */
package com.weltalix.prinomex.events

class ProductStockInsufficient : BaseEvent()
