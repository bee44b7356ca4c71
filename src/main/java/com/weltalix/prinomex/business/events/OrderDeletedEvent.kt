/*
 * Stateless BaseEvent subclass; its constructor takes no parameters and it stores nothing.
 */
package com.weltalix.prinomex.business.events

class OrderDeletedEvent : BaseEvent()
