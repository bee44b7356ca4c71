/*
 * Field-less event; unlike the per-table sync events, it carries no table name.
 */
package com.weltalix.prinomex.business.events

class SyncTableSavingFinishedEvent : BaseEvent()
