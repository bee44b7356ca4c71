/*
 * Event carrying an optional message and an optional Throwable; either may be null.
 */
package com.weltalix.prinomex.events

class ErrorEvent(val msg: String?, val throwable: Throwable?) : BaseEvent()
