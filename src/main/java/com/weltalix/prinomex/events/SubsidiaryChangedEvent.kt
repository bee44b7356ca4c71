/*
 * Event carrying only a subsidiary id, passed as a string.
 */
package com.weltalix.prinomex.events

class SubsidiaryChangedEvent(val subsidiaryId: String) : BaseEvent()
