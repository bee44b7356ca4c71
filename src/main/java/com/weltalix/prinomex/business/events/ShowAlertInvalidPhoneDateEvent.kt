/*
 * Stateless BaseEvent subclass; receivers get all they need from its type.
 */
package com.weltalix.prinomex.business.events

class ShowAlertInvalidPhoneDateEvent : BaseEvent()
