/*
 * Event carrying the name of one table that failed syncing.
 */
package com.weltalix.prinomex.events

class SyncTableFailedEvent(val tableName: String) : BaseEvent()
