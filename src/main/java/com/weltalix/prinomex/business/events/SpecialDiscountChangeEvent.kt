/*
 * Field-less BaseEvent; only its type sets it apart from the other special events.
 */
package com.weltalix.prinomex.business.events

class SpecialDiscountChangeEvent : BaseEvent()
