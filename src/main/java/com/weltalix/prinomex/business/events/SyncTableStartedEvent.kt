/*
 * Holds a table name plus an isFullSync flag, false unless passed explicitly.
 */
package com.weltalix.prinomex.business.events

class SyncTableStartedEvent(
    val tableName: String,
    val isFullSync: Boolean = false
) : BaseEvent()
