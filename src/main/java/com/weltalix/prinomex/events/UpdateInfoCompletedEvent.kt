/*
 * Payload-free event; it holds no fields of its own.
 */
package com.weltalix.prinomex.events

class UpdateInfoCompletedEvent : BaseEvent()
