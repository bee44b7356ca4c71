/*
 * BaseEvent carrying one Int value, orderQualityValueCommission, which is set at construction.
 */
package com.weltalix.prinomex.business.events

class OrderQualityChangedEvent(val orderQualityValueCommission: Int): BaseEvent()
