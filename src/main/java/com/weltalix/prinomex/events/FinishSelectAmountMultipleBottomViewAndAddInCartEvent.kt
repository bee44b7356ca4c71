/*
 * Event with an adapter position, a new amount and a nullable Throwable.
 */
package com.weltalix.prinomex.events

class FinishSelectAmountMultipleBottomViewAndAddInCartEvent(
    val adapterPosition: Int,
    val newAmount: Int,
    val throwable: Throwable?
) : BaseEvent()
