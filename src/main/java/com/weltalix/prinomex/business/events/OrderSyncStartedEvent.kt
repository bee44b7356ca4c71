/*
 * Stateless BaseEvent subclass; it stores nothing beyond what BaseEvent itself holds.
 */
package com.weltalix.prinomex.business.events

class OrderSyncStartedEvent : BaseEvent()
