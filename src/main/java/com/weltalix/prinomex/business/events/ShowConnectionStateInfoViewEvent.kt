/*
 * Stateless BaseEvent subclass, the field-less counterpart of HideConnectionStateInfoViewEvent.
 */
package com.weltalix.prinomex.business.events

class ShowConnectionStateInfoViewEvent : BaseEvent()
