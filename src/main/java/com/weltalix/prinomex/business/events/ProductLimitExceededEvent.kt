/*
 * BaseEvent with no fields, so its type alone is the whole message.
 */
package com.weltalix.prinomex.business.events

class ProductLimitExceededEvent : BaseEvent()
