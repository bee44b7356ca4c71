/*
 * Event subclass of BaseEvent carrying an adapter position, a new amount and a nullable throwable.
 */
package com.weltalix.prinomex.business.events

class FinishSelectAmountMultipleBottomViewAndAddInCartEvent(val adapterPosition: Int, val newAmount: Int, val throwable: Throwable?): BaseEvent()
