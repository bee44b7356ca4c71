/*
 * Stateless BaseEvent subclass with no fields; its class is the entire message.
 */
package com.weltalix.prinomex.business.events

class OrderSyncFinishedEvent : BaseEvent()
