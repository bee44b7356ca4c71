/*
 * BaseEvent carrying a why string that defaults to "?" when no reason is given.
 */
package com.weltalix.prinomex.business.events

class ShowStrategicProductInfoEvent(val why:String = "?") : BaseEvent()
