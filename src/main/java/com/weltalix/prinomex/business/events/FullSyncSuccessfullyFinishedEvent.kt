/*
 * Payload-free BaseEvent subclass; subscribers can tell it apart only by its class.
 */
package com.weltalix.prinomex.business.events

class FullSyncSuccessfullyFinishedEvent : BaseEvent()
