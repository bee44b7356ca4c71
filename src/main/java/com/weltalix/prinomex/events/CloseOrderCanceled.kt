/*
 * Marker event with no fields; only its type carries any meaning.
 */
package com.weltalix.prinomex.events

class CloseOrderCanceled : BaseEvent()
