/*
 * BaseEvent subclass carrying no fields; receivers react only to its type.
 */
package com.weltalix.prinomex.business.events

class DialogDismissedEvent : BaseEvent()
