/*
 * Stateless BaseEvent subclass that carries nothing but its type.
 */
package com.weltalix.prinomex.business.events

class RefreshCloseDataEvent : BaseEvent()
