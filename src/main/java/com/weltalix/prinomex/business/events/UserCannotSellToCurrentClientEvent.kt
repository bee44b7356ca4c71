/*
 * Event with no data; its meaning rests entirely on the class.
 */
package com.weltalix.prinomex.business.events

class UserCannotSellToCurrentClientEvent : BaseEvent()
