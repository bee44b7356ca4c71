/*
 * Field-less BaseEvent with the same shape as SpecialRefreshEvent but a distinct type.
 */
package com.weltalix.prinomex.business.events

class SpecialStartRefreshEvent : BaseEvent()
