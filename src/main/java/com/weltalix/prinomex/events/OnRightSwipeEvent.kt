/*
 * Event carrying one Int, adapterPosition; no bounds are enforced here.
 */
package com.weltalix.prinomex.events

class OnRightSwipeEvent(val adapterPosition: Int) : BaseEvent()
