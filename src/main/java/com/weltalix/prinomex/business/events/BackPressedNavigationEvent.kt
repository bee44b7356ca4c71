/*
 * Back-navigation event carrying an integer id that may be null.
 */
package com.weltalix.prinomex.business.events

class BackPressedNavigationEvent(val id: Int?) : BaseEvent()
