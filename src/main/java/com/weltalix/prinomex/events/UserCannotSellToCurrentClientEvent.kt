/*
 * Payload-free BaseEvent subclass with no fields or overrides.
 */
package com.weltalix.prinomex.events

class UserCannotSellToCurrentClientEvent : BaseEvent()
