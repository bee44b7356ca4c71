/*
 * Marker event with no fields; its type alone signals that full-sync table saving started.
 */
package com.weltalix.prinomex.business.events

class FullSyncTableSavingStartedEvent : BaseEvent()
