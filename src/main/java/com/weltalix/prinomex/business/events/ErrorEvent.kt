/*
 * Event carrying an optional message and an optional throwable.
 */
package com.weltalix.prinomex.business.events

class ErrorEvent(val msg: String?, val throwable: Throwable?) : BaseEvent()
