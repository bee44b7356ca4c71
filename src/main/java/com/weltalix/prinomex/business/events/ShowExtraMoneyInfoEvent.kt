/*
 * BaseEvent carrying a percentage string that falls back to "?" when omitted.
 */
package com.weltalix.prinomex.business.events

class ShowExtraMoneyInfoEvent(val percentage:String = "?") : BaseEvent()
