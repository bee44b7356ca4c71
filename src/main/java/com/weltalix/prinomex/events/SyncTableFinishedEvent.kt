/*
 * Event carrying the name of one table, stored as a string.
 */
package com.weltalix.prinomex.events

class SyncTableFinishedEvent(val tableName: String) : BaseEvent() {
}
