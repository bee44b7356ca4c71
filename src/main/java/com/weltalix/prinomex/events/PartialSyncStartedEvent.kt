/*
 * Marker event carrying no data, paired by name with partial sync finished.
 */
package com.weltalix.prinomex.events

class PartialSyncStartedEvent : BaseEvent()
