/*
 * Field-less BaseEvent subclass; receivers can tell it apart by type alone.
 */
package com.weltalix.prinomex.business.events

class ShowSyncCorrectIndicatorEvent : BaseEvent()
