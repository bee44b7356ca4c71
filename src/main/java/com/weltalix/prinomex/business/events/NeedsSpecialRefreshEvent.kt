/*
 * Event carrying no data; its type is the whole of its meaning.
 */
package com.weltalix.prinomex.business.events

class NeedsSpecialRefreshEvent : BaseEvent()
