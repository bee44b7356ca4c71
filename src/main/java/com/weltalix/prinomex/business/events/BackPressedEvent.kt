/*
 * BaseEvent subclass with no fields, so its type alone carries the meaning.
 */
package com.weltalix.prinomex.business.events

class BackPressedEvent : BaseEvent()
