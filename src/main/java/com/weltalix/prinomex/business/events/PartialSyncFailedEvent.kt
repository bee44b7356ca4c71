/*
 * Field-less BaseEvent subclass, one of the PartialSync event classes alongside the others.
 */
package com.weltalix.prinomex.business.events

class PartialSyncFailedEvent: BaseEvent()
