/*
 * Marker event carrying no data; its class is the whole signal.
 */
package com.weltalix.prinomex.business.events

class SubGroupItemSelectIsNullEvent : BaseEvent()
