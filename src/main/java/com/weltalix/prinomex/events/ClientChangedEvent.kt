/*
 * Event carrying a single client id string, fixed when it is built.
 */
package com.weltalix.prinomex.events

class ClientChangedEvent(val clientId: String) : BaseEvent()
