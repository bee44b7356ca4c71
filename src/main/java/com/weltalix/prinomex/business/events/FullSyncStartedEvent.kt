/*
 * Field-less BaseEvent subclass whose type alone is the signal, with no payload.
 */
package com.weltalix.prinomex.business.events

class FullSyncStartedEvent : BaseEvent()
