/*
 * Event carrying one Int, adapterPosition; the class does not check its range.
 */
package com.weltalix.prinomex.events

class OnLeftSwipeEvent(val adapterPosition: Int) : BaseEvent()
