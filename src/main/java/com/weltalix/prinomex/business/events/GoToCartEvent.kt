/*
 * BaseEvent subclass without fields; its type alone carries the meaning.
 */
package com.weltalix.prinomex.business.events

class GoToCartEvent : BaseEvent()
