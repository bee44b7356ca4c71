/*
 * Fieldless event; receivers react only to its type being posted.
 */
package com.weltalix.prinomex.business.events

class LazyUpdateCompletedEvent : BaseEvent()
