/*
 * Stateless BaseEvent subclass with the same empty shape as ProductStockInsufficientEvent.
 */
package com.weltalix.prinomex.business.events

class ProductStockInsufficient : BaseEvent()
