/*
 * Stateless BaseEvent subclass with no fields, shaped the same as ProductStockInsufficient.
 */
package com.weltalix.prinomex.business.events

class ProductStockInsufficientEvent : BaseEvent()
