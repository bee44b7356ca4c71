/*
 * Event carrying a single Boolean, isOpen, set once at construction.
 */
package com.weltalix.prinomex.events

class KeyboardChangedEvent(val isOpen: Boolean) : BaseEvent()
