/*
 * Event without payload, differing from its siblings only by type.
 */
package com.weltalix.prinomex.events

class WorkerJobRemovedEvent : BaseEvent()
