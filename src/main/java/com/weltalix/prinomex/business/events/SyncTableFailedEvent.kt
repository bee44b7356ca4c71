/*
 * Event naming one table by string; it carries no failure details.
 */
package com.weltalix.prinomex.business.events

class SyncTableFailedEvent(
    val tableName: String
) : BaseEvent()
