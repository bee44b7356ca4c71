/*
 * BaseEvent holding one Int adapter position, the same shape as OnLeftSwipeEvent.
 */
package com.weltalix.prinomex.business.events

class OnRightSwipeEvent(val adapterPosition: Int) : BaseEvent()
