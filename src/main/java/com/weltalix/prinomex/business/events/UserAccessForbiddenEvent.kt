/*
 * Payload-free BaseEvent subclass; its type alone conveys the signal.
 */
package com.weltalix.prinomex.business.events

class UserAccessForbiddenEvent : BaseEvent()
