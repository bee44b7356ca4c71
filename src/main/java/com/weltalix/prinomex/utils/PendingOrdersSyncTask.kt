/*
 * On each timer run, starts sending pending orders and posts OrderSyncFinishedEvent to the event
 * bus once that job completes.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.events.OrderSyncFinishedEvent
import java.util.TimerTask

class PendingOrdersSyncTask internal constructor(private val utils: SyncUtils) : TimerTask() {
    override fun run() {
        utils.sendPendingOrders().invokeOnCompletion {
            utils.eventBus.post(OrderSyncFinishedEvent())
        }
    }
}
