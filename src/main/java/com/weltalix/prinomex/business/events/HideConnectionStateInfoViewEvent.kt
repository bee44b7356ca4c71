/*
 * Payload-free BaseEvent subclass; its constructor takes nothing and it stores nothing.
 */
package com.weltalix.prinomex.business.events

class HideConnectionStateInfoViewEvent : BaseEvent()
