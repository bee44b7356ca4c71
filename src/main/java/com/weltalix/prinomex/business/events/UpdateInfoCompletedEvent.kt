/*
 * Marker event with no fields, identified only by its class.
 */
package com.weltalix.prinomex.business.events

class UpdateInfoCompletedEvent : BaseEvent()
