/*
 * Field-less BaseEvent whose type alone carries the signal to its receivers.
 */
package com.weltalix.prinomex.business.events

class SkipSaveMenuActivityStateEvent : BaseEvent()
