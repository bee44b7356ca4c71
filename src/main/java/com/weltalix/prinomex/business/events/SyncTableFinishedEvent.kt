/*
 * Event with a table name and a full-sync flag that is false when omitted.
 */
package com.weltalix.prinomex.business.events

class SyncTableFinishedEvent(
    val tableName: String,
    val isFullSync: Boolean = false
) : BaseEvent()
