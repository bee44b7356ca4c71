/*
 * Abstract supertype with no members, extended by the event classes in this package.
 */
package com.weltalix.prinomex.events

abstract class BaseEvent
