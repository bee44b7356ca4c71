/*
 * BaseEvent holding one Int adapter position, which cannot change once the event is built.
 */
package com.weltalix.prinomex.business.events

class OnLeftSwipeEvent(val adapterPosition: Int) : BaseEvent()
