/*
 * Empty event type; no table name or flag travels with it.
 */
package com.weltalix.prinomex.business.events

class SyncTableSavingStartedEvent : BaseEvent()
