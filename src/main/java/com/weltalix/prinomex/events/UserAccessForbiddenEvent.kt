/*
 * Event with an empty constructor and no stored data.
 */
package com.weltalix.prinomex.events

class UserAccessForbiddenEvent() : BaseEvent()
