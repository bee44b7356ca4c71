/*
 * Stateless BaseEvent subclass; no arguments are needed to build one.
 */
package com.weltalix.prinomex.business.events

class RecalculateOrderAfterAutoSyncEvent: BaseEvent()
