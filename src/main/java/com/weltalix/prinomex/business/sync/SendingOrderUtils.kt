/*
 * Uploads pending orders on a three-minute timer, each pass running as a coroutine on the IO
 * dispatcher. The timer task calls sendPendingOrders, and when the returned job ends it clears the
 * shared performingSendPendingOrders flag and posts a finished event. The send itself also posts
 * started and finished events on the EventBus.
 */
package com.weltalix.prinomex.business.sync

import com.weltalix.prinomex.business.events.OrderSyncFinishedEvent
import com.weltalix.prinomex.business.events.OrderSyncStartedEvent
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.TimerWrapper
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SendingOrderUtils(
    private val eventBus: EventBus,
    private val orderRepository: OrderRepository
) {
    private val syncOrderTimer = TimerWrapper()
    /**
     * The first run and the interval are both three minutes, so nothing is sent until three
     * minutes after scheduling.
     */
    private val delaySynchronizePendingOrder = TimeUnit.MINUTES.toMillis(3)
    private val periodSynchronizePendingOrder = TimeUnit.MINUTES.toMillis(3)

    fun synchronizePendingOrdersAndOrderItems() {
        syncOrderTimer.cancel()
        syncOrderTimer.scheduleAtFixedRate(
        object : TimerTask() {
            override fun run() {
                val job = sendPendingOrders()
                // The completion handler runs whether the job completes, fails or is cancelled, so
                // the flag reset and finished event happen even on offline passes.
                job.invokeOnCompletion {
                    performingSendPendingOrders.set(false)
                    eventBus.post(OrderSyncFinishedEvent())
                }
            }
        }, delaySynchronizePendingOrder, periodSynchronizePendingOrder)
    }

    fun sendPendingOrders(): Job {
        return CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler).launch {
            // Comparing with true treats a null connection state as offline; then nothing is
            // fetched and the flag is not touched.
            if (ConnectionState.internetIsAvailable == true) {
                // The flag is shared by all instances, and only the timer's completion handler
                // clears it, so a direct call leaves it true.
                performingSendPendingOrders.set(true)
                val pendingOrders = orderRepository.getPendingOrdersAsync()
                sendEventWhenHasOrder(pendingOrders)
                // The orders are sent even when the list is empty; only the started event is
                // skipped then.
                orderRepository.sendOrdersAsync(pendingOrders.toTypedArray())
                eventBus.post(OrderSyncFinishedEvent())
            }
        }
    }

    private fun sendEventWhenHasOrder(pendingOrders: List<Order>) {
        if (pendingOrders.isNotEmpty()) {
            eventBus.post(OrderSyncStartedEvent())
        }
    }

    companion object {
        var performingSendPendingOrders: AtomicBoolean = AtomicBoolean(false)
    }
}
