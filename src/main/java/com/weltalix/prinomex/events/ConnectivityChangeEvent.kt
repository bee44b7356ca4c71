/*
 * Field-less event, so it signals a connectivity change without any details.
 */
package com.weltalix.prinomex.events

class ConnectivityChangeEvent : BaseEvent()
