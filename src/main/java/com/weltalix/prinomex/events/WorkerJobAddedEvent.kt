/*
 * Payload-free event; it declares no constructor parameters or members.
 */
package com.weltalix.prinomex.events

class WorkerJobAddedEvent : BaseEvent()
