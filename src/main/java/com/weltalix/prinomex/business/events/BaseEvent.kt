/*
 * Empty abstract base type that every event class shown here extends.
 */
package com.weltalix.prinomex.business.events

abstract class BaseEvent {

}
