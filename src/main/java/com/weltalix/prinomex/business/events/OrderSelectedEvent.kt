/*
 * Stateless BaseEvent subclass; nothing beyond its type reaches the receiver.
 */
package com.weltalix.prinomex.business.events

class OrderSelectedEvent : BaseEvent()
