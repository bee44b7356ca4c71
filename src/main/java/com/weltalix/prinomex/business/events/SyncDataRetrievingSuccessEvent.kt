/*
 * Empty BaseEvent subclass; it carries no data, only its type.
 */
package com.weltalix.prinomex.business.events

class SyncDataRetrievingSuccessEvent : BaseEvent()
