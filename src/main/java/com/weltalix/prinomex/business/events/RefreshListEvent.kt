/*
 * Stateless BaseEvent subclass with an empty constructor and no stored values.
 */
package com.weltalix.prinomex.business.events

class RefreshListEvent : BaseEvent()
