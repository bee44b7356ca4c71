/*
 * Field-less BaseEvent subclass; as with the others, only its class carries meaning.
 */
package com.weltalix.prinomex.business.events

class PartialSyncSuccessfullyFinishedEvent : BaseEvent()
