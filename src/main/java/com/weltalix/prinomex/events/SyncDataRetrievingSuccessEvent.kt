/*
 * Payload-free BaseEvent subclass; nothing is stored beyond its type.
 */
package com.weltalix.prinomex.events

class SyncDataRetrievingSuccessEvent : BaseEvent()
