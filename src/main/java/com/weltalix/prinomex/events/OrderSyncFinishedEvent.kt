/*
 * Field-less event whose class alone tells receivers what happened.
 */
package com.weltalix.prinomex.events

class OrderSyncFinishedEvent: BaseEvent()
