/*
 * Event with no payload; its class alone identifies what it signals.
 */
package com.weltalix.prinomex.business.events

class LoadMoreEvent : BaseEvent()
