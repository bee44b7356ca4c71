/*
 * Event carrying the list of escalated ids whose discount changed.
 */
package com.weltalix.prinomex.business.events

class EscalatedHasDiscountChangedEvent(val escalatedIdList: List<String>): BaseEvent() {

}
