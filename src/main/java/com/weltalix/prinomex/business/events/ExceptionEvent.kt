/*
 * Event carrying an optional error code and an optional throwable.
 */
package com.weltalix.prinomex.business.events

class ExceptionEvent(val errorCode: Int?, val throwable: Throwable?) : BaseEvent()
