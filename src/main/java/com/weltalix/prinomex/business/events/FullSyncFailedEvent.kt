/*
 * Field-less BaseEvent subclass; its type alone is the whole message it carries.
 */
package com.weltalix.prinomex.business.events

class FullSyncFailedEvent: BaseEvent()
