/*
 * Event without data; receivers react only to its type being posted.
 */
package com.weltalix.prinomex.business.events

class CancelLazyUpdatesEvent : BaseEvent()
