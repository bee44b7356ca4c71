/*
 * Stateless BaseEvent subclass; its type is the only information it carries.
 */
package com.weltalix.prinomex.business.events

class ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectClientEvent : BaseEvent()
