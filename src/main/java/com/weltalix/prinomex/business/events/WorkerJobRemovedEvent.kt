/*
 * Marker event carrying nothing; distinguished only by type from other events.
 */
package com.weltalix.prinomex.business.events

class WorkerJobRemovedEvent : BaseEvent()
