/*
 * Event with no data, named for a change in connectivity.
 */
package com.weltalix.prinomex.business.events

class ConnectivityChangeEvent : BaseEvent() {}
