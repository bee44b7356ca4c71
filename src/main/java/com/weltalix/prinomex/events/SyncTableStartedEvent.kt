/*
 * Event holding a single table name, supplied at construction.
 */
package com.weltalix.prinomex.events

class SyncTableStartedEvent(val tableName: String) : BaseEvent()
