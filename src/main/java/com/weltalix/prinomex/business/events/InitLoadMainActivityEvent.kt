/*
 * BaseEvent subclass with no constructor parameters, so every instance carries the same data.
 */
package com.weltalix.prinomex.business.events

class InitLoadMainActivityEvent : BaseEvent()
