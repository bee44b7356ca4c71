/*
 * Field-less BaseEvent subclass that takes no constructor arguments and holds no data.
 */
package com.weltalix.prinomex.business.events

class PartialSyncStartedEvent: BaseEvent()
