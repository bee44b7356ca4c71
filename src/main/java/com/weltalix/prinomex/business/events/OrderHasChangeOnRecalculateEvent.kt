/*
 * Stateless BaseEvent subclass with no payload; receivers react to the type alone.
 */
package com.weltalix.prinomex.business.events

class OrderHasChangeOnRecalculateEvent: BaseEvent()
