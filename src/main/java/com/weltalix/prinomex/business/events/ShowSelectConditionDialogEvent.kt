/*
 * Stateless BaseEvent subclass with no constructor arguments and no stored state.
 */
package com.weltalix.prinomex.business.events

class ShowSelectConditionDialogEvent : BaseEvent()
