/*
 * Event carrying one Int, orderQualityValueCommission, fixed when the event is built.
 */
package com.weltalix.prinomex.events

class OrderQualityChangedEvent(
    val orderQualityValueCommission: Int
): BaseEvent()
