/*
 * Event carrying one subsidiary id string, stored as given by the constructor.
 */
package com.weltalix.prinomex.business.events

class SubsidiaryChangedEvent(val subsidiaryId : String) : BaseEvent()
