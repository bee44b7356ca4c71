/*
 * BaseEvent subclass with no state; only its runtime type conveys information.
 */
package com.weltalix.prinomex.business.events

class InitLoadMenuActivityEvent : BaseEvent()
