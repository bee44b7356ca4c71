/*
 * Field-less BaseEvent, a separate type from SpecialStartRefreshEvent so receivers can tell them
 * apart.
 */
package com.weltalix.prinomex.business.events

class SpecialRefreshEvent : BaseEvent()
