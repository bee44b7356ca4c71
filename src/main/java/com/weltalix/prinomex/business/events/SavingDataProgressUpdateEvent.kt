/*
 * BaseEvent carrying one Int progress value; nothing here bounds or checks it.
 */
package com.weltalix.prinomex.business.events

class SavingDataProgressUpdateEvent(val savingProgress: Int) : BaseEvent()
