/*
 * Field-less BaseEvent subclass; its type alone tells receivers which signal arrived.
 */
package com.weltalix.prinomex.business.events

class PartialSyncOnCompletionEvent: BaseEvent()
