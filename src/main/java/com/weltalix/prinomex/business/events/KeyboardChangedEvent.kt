/*
 * BaseEvent subclass holding one read-only flag, isOpen, which is fixed at construction.
 */
package com.weltalix.prinomex.business.events

class KeyboardChangedEvent(val isOpen: Boolean) : BaseEvent()
