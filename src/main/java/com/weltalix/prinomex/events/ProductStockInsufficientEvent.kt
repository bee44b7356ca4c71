/*
 * Field-less event, a separate class from ProductStockInsufficient with the same shape.
 */
package com.weltalix.prinomex.events

class ProductStockInsufficientEvent: BaseEvent()
