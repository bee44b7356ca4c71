/*
 * Field-less BaseEvent subclass, told apart from the other full-sync events only by its type.
 */
package com.weltalix.prinomex.business.events

class FullSyncOnCompletionEvent: BaseEvent()
